/*
 * Bootstraps the plugin. On enable it posts to the SpigotMC update endpoint, writes config
 * defaults, caches the prefix, registers two command executors and two join listeners, then prints
 * a console banner; on disable it prints the matching banner. The join handler here fetches the
 * first line of the endpoint's response and tells joining operators about an update when that line
 * equals a fixed version string. The other classes share state with this one only through config
 * keys named by string: "Prefix", "Auto SendMessage" and "AutoSend Message".
 */
package me.synonor.com;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import me.synonor.com.tasks.LooperMessage;
import me.synonor.com.tasks.SendMessageTask;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener
{
	
   Main plugin;
   /**
    * Read in onEnable, once FirstLoadConfig has added its defaults.
    */
   String prefix;
   /**
    * Request body for versionChecker, which appends the resource number to it.
    */
   private String key = "key=YOUR_API_KEY&resource=";
   
   
   public void onEnable()
   {
	  versionChecker();
	  // loadConfig must run first because it turns on copyDefaults, so each later saveConfig also
	  // writes any defaults the file still lacks.
	  loadConfig();
	  FirstLoadConfig();
	  prefix = getConfig().getString("Prefix");
	  onSendMessageTask();
	  // Both executors read "Prefix" in their field initializers, so they are built here, after
	  // the defaults exist, and they do not see later edits to the prefix.
	  this.getCommand("synonor").setExecutor(new SynoNor());
	  this.getCommand("message").setExecutor(new SendMessageTask());
	  getServer().getPluginManager().registerEvents(this, this);
	  getServer().getPluginManager().registerEvents(new LooperMessage(), this);
      Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "-------------------------------------");
      Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "                                     ");
      Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lSynoNor"));
      Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Turned: &a&lON"));
      Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Made by plugin_dev");
      Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "                                     ");
      Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "-------------------------------------");
   }
   
   public void onDisable()
   {
      Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "-------------------------------------");
      Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "                                     ");
      Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lSynoNor"));
      Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "Turned: &c&lOFF"));
      Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Made by plugin_dev");
      Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "                                     ");
      Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_GRAY + "-------------------------------------");
   }
   public void loadConfig() {
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	  }
   public void FirstLoadConfig()
   {
	   // addDefault never overwrites a value already in the file, so edits made to the config
	   // survive each enable.
	   getConfig().addDefault("How to Use This Color Codes", "[§c§lBroadfast]");
	   getConfig().addDefault("Color Codes", "https://minecraftcolorcodes.com/");
	   // Stored already translated, so the prefix holds section-sign codes and every reader uses
	   // it as-is.
	   getConfig().addDefault("Prefix", ChatColor.translateAlternateColorCodes('&', "&f[&e&lBroadFast&f]"));
	   saveConfig();
   }
   // Posts the resource key to the SpigotMC update API
   public void versionChecker()
   {
	   try
	   {
		   HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=50882").openConnection();
		   con.setDoOutput(true);
		   con.setRequestMethod("POST");
		   // Concatenation writes the int as decimal digits, so the body ends with
		   // "resource=50882".
		   con.getOutputStream().write((key + 50882).getBytes("UTF-8"));
		   // Reading the response code completes the exchange; the code and body are both
		   // discarded.
		   con.getResponseCode();
		   con.disconnect();
	   }
	   catch(IOException e)
	   {
		   // A failure is only logged, and onEnable carries on with the rest of its setup.
		   getServer().getConsoleSender().sendMessage(ChatColor.RED + "ERROR: Could not make connection to SpigotMC.org");
		   e.printStackTrace();
	   }
	  
   }
   public void onSendMessageTask()
   {
	   // The flag is a string, not a boolean: LooperMessage compares it with "true", and
	   // SendMessageTask writes "true" or "false".
	   getConfig().addDefault("Auto SendMessage", "true");
	   getConfig().addDefault("AutoSend Message", "Welcome to the server!");
	   saveConfig();
   }
   @EventHandler
   public void onJoin(PlayerJoinEvent e)
   {
	   try
	   {
	   
	   // This GET runs inside the join handler before the operator check, so it happens on every
	   // join.
	   HttpURLConnection con = (HttpURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=50882").openConnection();
	   BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
	   String  version = in.readLine();
	   in.close();
	   Player p = e.getPlayer();
	   if(p.isOp())
	   {
      // Only an exact match with "0.03" shows the notice; any other text logs an up-to-date line
      // to the console, once per operator join.
      if(version.equals("0.03"))
      {
             p.sendMessage(ChatColor.YELLOW + "===== " + prefix + ChatColor.YELLOW + " =====");
             p.sendMessage(ChatColor.GREEN + "An update is available");
             p.sendMessage(ChatColor.GREEN + "SynoNor Version " + ChatColor.YELLOW + version);
             p.sendMessage(ChatColor.YELLOW + "===== " + prefix + ChatColor.YELLOW + " =====");
      }
      else
      {
    	  getServer().getConsoleSender().sendMessage(prefix + " " + ChatColor.GREEN + "SynoNor is fully updated");
      }
	   }
	   }
	   catch(IOException e1)
	 	   {
		   getServer().getConsoleSender().sendMessage(ChatColor.RED + "ERROR: Could not make connection to SpigotMC.org");
	   } 
   }
}
