package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's Player: the members the plugin and its integrations call. */
public interface Player extends CommandSender {
	String getDisplayName();

	UUID getUniqueId();

	Location getLocation();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
