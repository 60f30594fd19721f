// Stand-in for the server's static entry point: hands on to the one running Server.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit
{
	public static Server server;

	public static CommandSender getConsoleSender()
	{
		return server.getConsoleSender();
	}

	public static void broadcastMessage(String message)
	{
		server.broadcastMessage(message);
	}
}
