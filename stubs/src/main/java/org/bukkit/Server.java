// Stand-in for the Minecraft server: the folder it runs in, the console, the online players and the plug-in's commands.
package org.bukkit;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public class Server
{
	public final File root;
	public final String pluginName;
	public final Map<String, Command> commands = new HashMap<>();
	public final Map<String, CommandSender> players = new LinkedHashMap<>();
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();

	public Server(File root, String pluginName, CommandSender console)
	{
		this.root = root;
		this.pluginName = pluginName;
		this.console = console;
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public CommandSender getConsoleSender()
	{
		return console;
	}

	/**
	 * Every player and the console get it; Bukkit checks the broadcast permission first.
	 */
	public void broadcastMessage(String message)
	{
		for (CommandSender player : players.values())
		{
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}
}
