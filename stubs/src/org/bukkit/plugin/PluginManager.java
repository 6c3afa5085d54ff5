package org.bukkit.plugin;

/** Stand-in for Bukkit's PluginManager: the members the plugin calls. */
public interface PluginManager {
	Plugin getPlugin(String name);
}
