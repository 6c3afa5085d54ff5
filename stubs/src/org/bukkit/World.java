package org.bukkit;

/** Stand-in for Bukkit's World: the members the plugin calls. */
public interface World {
	String getName();

	void playEffect(Location location, Effect effect, int data);
}
