/*
 * Drives the plug-in built in target/classes through Host with scripted console lines, then checks
 * what each sender received and the config.yml saved in a new temporary server folder. run and
 * runWithApi gather all output into one UTF-8 buffer, with each message as "[name] text" in the
 * order sent and, when versions are given, the update API's request log mixed in. config reads
 * plugins/SynoNor/config.yml, so it is only meaningful after a run, which disables the plug-in
 * once the lines run out.
 */
package me.synonor.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

import com.sun.net.httpserver.HttpsServer;

import standin.Host;
import standin.UpdateApi;

/** Runs the plug-in through the stand-in host, in a new server folder for each test. */
public class MainTest
{
	/**
	 * Default Prefix the plug-in writes to config.yml and puts before its messages, so expected
	 * lines are built from it.
	 */
	static final String PREFIX = "§f[§e§lBroadFast§f]";

	/**
	 * Each test gets its own empty folder; two runs in one test share it, so the second loads the
	 * config the first saved.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String run(String... lines) throws Exception
	{
		return runWithApi(null, lines);
	}

	/** Also starts the stand-in update API with the given versions, when there are any; it logs its requests to the same output. */
	String runWithApi(String versions, String... lines) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// UTF-8 here and at toString keeps the § colour sign intact; autoflush sends each println
		// straight to the buffer.
		PrintStream out = new PrintStream(bytes, true, "UTF-8");
		// With null versions nothing answers, which the first test expects to surface as a
		// connection error.
		HttpsServer api = versions == null ? null : UpdateApi.start(out, versions);
		try
		{
			Host.run(folder.getRoot(), new File("target/classes"), new BufferedReader(new StringReader(String.join("\n", lines))), out);
		}
		finally
		{
			if (api != null)
			{
				// Stopped in finally so the port is free again even when Host throws, since a test
				// may start the API twice.
				api.stop(0);
			}
		}
		return bytes.toString("UTF-8");
	}

	Map<String, Object> config() throws Exception
	{
		return new Yaml().load(Files.newInputStream(new File(folder.getRoot(), "plugins/SynoNor/config.yml").toPath()));
	}

	@Test
	public void enableWritesDefaultsAndBothBannersShow() throws Exception
	{
		String out = run("join alice op");
		assertTrue(out.contains("[console] §cERROR: Could not make connection to SpigotMC.org\n"));
		assertFalse(out.contains("updated"));
		assertTrue(out.indexOf("[console] Turned: §a§lON\n") < out.indexOf("[console] Turned: §c§lOFF\n"));
		Map<String, Object> config = config();
		assertEquals(PREFIX, config.get("Prefix"));
		assertEquals("https://minecraftcolorcodes.com/", config.get("Color Codes"));
		assertEquals("[§c§lBroadfast]", config.get("How to Use This Color Codes"));
	}

	@Test
	public void synonorBroadcastsForOpPlayersOnly() throws Exception
	{
		String out = run("join alice op", "join bob", "alice /synonor hi all", "alice /synonor", "bob /synonor hi", "/synonor hi");
		for (String name : new String[] {"alice", "bob", "console"})
		{
			// The broadcast ends with a space after the last word, so "hi all" arrives as "hi all
			// " for every player and the console.
			assertTrue(out.contains("[" + name + "] " + PREFIX + " §fhi all \n"));
		}
		assertTrue(out.contains("[alice] §c/synonor (message)\n"));
		assertTrue(out.contains("[bob] §cUnknown command. Try /help for a list of commands\n"));
		assertTrue(out.contains("[console] §cUnknown command. Try /help for a list of commands\n"));
		assertFalse(out.contains("hi \n"));
	}

	@Test
	public void messageSavesTheFlagForOpPlayersOnly() throws Exception
	{
		String out = run("join alice op", "alice /message off");
		assertTrue(out.contains("[alice] " + PREFIX + " §aYou Have Turned Off §eAuto Send Message\n"));
		// The flag is compared as text, so it must be stored as the string "false", not a YAML
		// boolean.
		assertEquals("false", config().get("Auto SendMessage"));
		out = run("join alice op", "alice /message maybe", "alice /message", "alice /message on now", "join bob", "bob /message on", "/message on", "alice /message on");
		// Splitting on the usage line yields 3 pieces when it occurs exactly twice, so two of
		// alice's three malformed calls get it.
		assertEquals(3, out.split("\\[alice\\] §c/message off\n").length);
		assertTrue(out.contains("[alice] /message <on|off>\n"));
		assertTrue(out.contains("[bob] " + PREFIX + " §cYou Don't Have Permission To This Command\n"));
		assertTrue(out.contains("[console] " + PREFIX + " §cYou Don't Have Permission To This Command\n"));
		assertTrue(out.contains("[alice] " + PREFIX + " §aYou Have Turned On §eAuto Send Message\n"));
		assertEquals("true", config().get("Auto SendMessage"));
	}

	@Test
	public void joiningPlayersGetTheTextWhileTheFlagIsOn() throws Exception
	{
		String out = run("join alice op", "alice /message off", "join carol");
		assertTrue(out.contains("[alice] Welcome to the server!\n"));
		// carol joined after the flag was turned off, so she received no line at all.
		assertFalse(out.contains("[carol]"));
	}

	@Test
	public void opPlayersSeeTheUpdateNoticeOnlyForVersion003() throws Exception
	{
		String out = runWithApi("50882=0.03", "join alice op", "join bob");
		// The check happens at enable, before any join, and sends resource=50882 in both the query
		// and the body.
		assertTrue(out.startsWith("POST resource=50882 key=YOUR_API_KEY&resource=50882\n"));
		String banner = "[alice] §e===== " + PREFIX + "§e =====\n";
		assertTrue(out.contains(banner + "[alice] §aAn update is available\n[alice] §aSynoNor Version §e0.03\n" + banner));
		assertFalse(out.contains("[bob] §e====="));
		out = runWithApi("50882=0.04", "join alice op", "join bob");
		assertTrue(out.contains("[console] " + PREFIX + " §aSynoNor is fully updated\n"));
		assertFalse(out.contains("====="));
	}
}
