/*
 * Handles /message, which switches the join welcome message on or off by writing the "Auto
 * SendMessage" flag that LooperMessage reads on each join. Checks run in order: operator, command
 * name, player sender, then argument count. Operators who are not players, such as the console,
 * get a permission message. Each toggle saves the config at once, so it persists across restarts.
 */
package me.synonor.com.tasks;

import me.synonor.com.Main;

import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_12_R1.CommandExecute;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

public class SendMessageTask extends CommandExecute implements Listener ,CommandExecutor 
{
	    public Plugin plugin = Main.getPlugin(Main.class);
	    /**
	     * Captured once at construction, so a changed prefix shows only after the executor is
	     * rebuilt.
	     */
	    String prefix = this.plugin.getConfig().getString("Prefix");
	    
    	public boolean onCommand(CommandSender sender, Command cmd, String commandlabel, String[] args) 
    	{
    		 if(sender.isOp()) 
    		 {
    			 if(cmd.getName().equalsIgnoreCase("Message")) 
    			 {
    				 if(sender instanceof Player) 
    				 {
    					 if(cmd.getName().equalsIgnoreCase("Message")) 
    			    	{
    			    		
    			    	    if(args.length == 0) 
    			    	    {
    			    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-"));
    			    		sender.sendMessage(ChatColor.YELLOW + "Do /help synonor");
    			    		sender.sendMessage(ChatColor.RED + "/synonor Message (message)");
    			    		sender.sendMessage(ChatColor.RED + "/message on");
    			    		sender.sendMessage(ChatColor.RED + "/message off");
    			    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-"));
    			    		return true;
    			    	    }
    			    	    else if(args.length == 1) 
    			    	    {
    			    	    	// Matching ignores case, so "ON" and "On" also enable the message.
    			    	    	if(args[0].equalsIgnoreCase("on")) 
    			    	    	{
    			    	    		sender.sendMessage(prefix + " " + ChatColor.GREEN + "You Have Turned On " + ChatColor.YELLOW + "Auto Send Message");
    			    	    		// Written as the string "true" because LooperMessage compares
    			    	    		// the flag with equals("true"); saveConfig writes it to disk
    			    	    		// immediately.
    			    	    		plugin.getConfig().set("Auto SendMessage", "true");
    			    	    		plugin.saveConfig();
    			    	    		return true;
    			    	    	}
    			    	    	else if(args[0].equalsIgnoreCase("off")) 
    			    	    	{
    			    	    		sender.sendMessage(prefix + " " + ChatColor.GREEN + "You Have Turned Off " + ChatColor.YELLOW + "Auto Send Message");
    			    	    		plugin.getConfig().set("Auto SendMessage", "false");
    			    	    		plugin.saveConfig();
    			    	    		return true;
    			    	    	}
    			    	    	else {
    			    	    		// Any other single argument, such as "toggle", gets the same
    			    	    		// usage block as no arguments.
    			    	    		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-"));
        			    		    sender.sendMessage(ChatColor.YELLOW + "Do /help synonor");
        			    		    sender.sendMessage(ChatColor.RED + "/synonor Message (message)");
        			    		    sender.sendMessage(ChatColor.RED + "/message on");
        			    		    sender.sendMessage(ChatColor.RED + "/message off");
        			    		    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-&e-&c-"));
        			    		    return true;
    			    	    	}
    			    	    	
    			    	    }
    			    	}
    					 // Reached with two or more arguments; returning false makes Bukkit print
    					 // the command's usage message.
    					 return false;
    			    		
    				 }
    				 else {
    					 sender.sendMessage(prefix + " " + ChatColor.RED + "You Don't Have Permission To This Command");
    			    	    return true;
    				 }
    			    
    			}
    			 else {
    					 return false;
    			         }
    		 
    			 
    		 }
    		 else {
    		 // Non-operators get the same permission message as operators who are not players.
    		 sender.sendMessage(prefix + " " + ChatColor.RED + "You Don't Have Permission To This Command");
       	         return true;
    		      }
        } 
}
