package org.bukkit.block;

import org.bukkit.Location;

/** Stand-in for Bukkit's BlockState: the members the plugin calls. */
public interface BlockState {
	Location getLocation();
}
