// Stand-in for the server's start: loads the plug-in named on the command line, then takes console lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Host
{
	public static void main(String[] args) throws Exception
	{
		run(new File("."), new File(args[0]), new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	/**
	 * Enables the plug-in (a jar or a folder of classes) in the server folder root, takes the lines
	 * "join NAME [op]", "NAME /COMMAND ARGS..." and "/COMMAND ARGS..." until "stop" or the end, then disables it.
	 */
	@SuppressWarnings("unchecked")
	public static void run(File root, File plugin, BufferedReader console, PrintStream out) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, Host.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		Server server = new Server(root, (String) description.get("name"), new Sender("console", true, out));
		// Only each command's usage is taken from plugin.yml; aliases and permission keys are
		// ignored, and the usage is later sent as written, whereas Bukkit replaces <command> in it
		// with the label.
		Bukkit.server = server;
		((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> server.commands.put(name, new Command(name, command.get("usage"))));
		JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		main.onEnable();
		for (String line; (line = console.readLine()) != null && !line.equals("stop");)
		{
			String[] words = line.trim().split(" +");
			if (words[0].equals("join"))
			{
				OnlinePlayer player = new OnlinePlayer(words[1], words.length > 2 && words[2].equals("op"), out);
				server.players.put(words[1], player);
				server.getPluginManager().callEvent(new PlayerJoinEvent(player));
			}
			else
			{
				int at = words[0].startsWith("/") ? 0 : 1;
				CommandSender sender = at == 0 ? server.getConsoleSender() : server.players.get(words[0]);
				String label = words[at].substring(1);
				Command command = server.commands.get(label.toLowerCase());
				if (command == null)
				{
					sender.sendMessage("Unknown command: " + label);
				}
				else
				{
					command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
				}
			}
		}
		main.onDisable();
	}

	/** Prints each message it gets as "[NAME] text". */
	static class Sender implements CommandSender
	{
		private final String name;
		private final boolean op;
		private final PrintStream out;

		Sender(String name, boolean op, PrintStream out)
		{
			this.name = name;
			this.op = op;
			this.out = out;
		}

		public void sendMessage(String message)
		{
			out.println("[" + name + "] " + message);
		}

		public boolean isOp()
		{
			return op;
		}
	}

	static class OnlinePlayer extends Sender implements Player
	{
		OnlinePlayer(String name, boolean op, PrintStream out)
		{
			super(name, op, out);
		}
	}
}
