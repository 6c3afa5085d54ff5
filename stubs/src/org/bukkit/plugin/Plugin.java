package org.bukkit.plugin;

import java.io.File;

/** Stand-in for Bukkit's Plugin: the members the plugin calls. */
public interface Plugin {
	File getDataFolder();

	PluginDescriptionFile getDescription();

	boolean isEnabled();

	void saveResource(String resourcePath, boolean replace);
}
