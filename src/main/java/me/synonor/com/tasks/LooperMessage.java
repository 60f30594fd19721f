/*
 * On each player join, sends the configured welcome text when the flag string is exactly "true";
 * the flag is reread per join, so toggles apply at once.
 */
package me.synonor.com.tasks;

import me.synonor.com.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class LooperMessage implements Listener
{
	
	 public Plugin plugin = Main.getPlugin(Main.class);
    @EventHandler
	public void onJoinEvent(PlayerJoinEvent e)
    {

    	Player p = e.getPlayer();
      String Message = plugin.getConfig().getString("AutoSend Message");
      if(plugin.getConfig().getString("Auto SendMessage").equals("true"))
      {
    	  p.sendMessage(Message);
      }
    }
}
