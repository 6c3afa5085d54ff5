package org.bukkit.plugin;

/** Stand-in for Bukkit's PluginDescriptionFile: the name plugin.yml gives. */
public final class PluginDescriptionFile {
	private final String name;

	public PluginDescriptionFile(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
