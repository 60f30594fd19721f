// Stand-in for a plug-in's base class: its config is plugins/<name>/config.yml under the server's folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private static JavaPlugin loaded;
	private final Server server = Bukkit.server;
	private final FileConfiguration config = new FileConfiguration(new File(server.root, "plugins/" + server.pluginName + "/config.yml"));

	public JavaPlugin()
	{
		loaded = this;
	}

	/**
	 * Returns the last plug-in constructed; Bukkit finds it through the class's plug-in loader and
	 * throws for other classes.
	 */
	public static <T extends JavaPlugin> T getPlugin(Class<T> type)
	{
		return type.cast(loaded);
	}

	public FileConfiguration getConfig()
	{
		return config;
	}

	public void saveConfig()
	{
		config.save();
	}

	public Server getServer()
	{
		return server;
	}

	public Command getCommand(String name)
	{
		return server.commands.get(name);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}
}
