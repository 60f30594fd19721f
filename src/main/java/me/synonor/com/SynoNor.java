/*
 * Handles /synonor. An operator who is a player broadcasts the arguments to the server under the
 * configured prefix, or gets usage lines when there are no arguments. Non-operators and non-player
 * senders get an unknown-command reply, and false is returned only for a different command name,
 * which makes Bukkit show that command's usage.
 */
package me.synonor.com;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_12_R1.CommandExecute;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class SynoNor extends CommandExecute implements Listener ,CommandExecutor{
    
	/**
	 * Declared before prefix because field initializers run in order and prefix reads this
	 * plugin's config.
	 */
	private Plugin plugin = Main.getPlugin(Main.class);
	String prefix = this.plugin.getConfig().getString("Prefix");
	

	 public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) {
		 if(sender.isOp()) {
		    if(cmd.getName().equalsIgnoreCase("synonor")) {
		    	if(sender instanceof Player) {
		    	 if(args.length > 0)
		    		{
	                       String broadcast = "";
	                       // Each argument is followed by one space, so ["hi", "all"] becomes "hi
	                       // all " with a trailing space.
	                       for (String message : args)
	                       {
	                          broadcast = broadcast + message + " ";
	                       }	
	                       Bukkit.broadcastMessage(prefix + " " + ChatColor.WHITE + broadcast);
	                       return true;
		    		}
		    	else
		    	{
		    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-"));
		    		sender.sendMessage(ChatColor.YELLOW + "Do /help synonor");
		    		sender.sendMessage(ChatColor.RED + "/synonor (message)");
		    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-"));
		    		return true;
		    	}
		    	}else {
		    		sender.sendMessage(ChatColor.RED + "Unknown command. Try /help for a list of commands");
		    		return true;
                    }
		      	
		    }else {
		    	return false;
		    }
		 }else {
			sender.sendMessage(ChatColor.RED + "Unknown command. Try /help for a list of commands");
   		    return true;
		 }
		
	 }
}
