package org.bukkit.block;

import org.bukkit.Material;

/** Stand-in for Bukkit's Block: the members the plugin calls. */
public interface Block {
	Material getType();

	BlockState getState();
}
