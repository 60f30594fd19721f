// Stand-in for a plug-in as its own classes see it.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin
{
	FileConfiguration getConfig();

	void saveConfig();
}
