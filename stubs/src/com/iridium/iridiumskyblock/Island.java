package com.iridium.iridiumskyblock;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Stand-in for an IridiumSkyblock 2.x island: its owner and members by UUID text, and its area between two corners. */
public class Island {
	private final String owner;
	private final Set<String> members = new HashSet<>();
	private final Location pos1;
	private final Location pos2;

	/** The owner is a member of his island from the start. */
	public Island(Player owner, Location pos1, Location pos2) {
		this.owner = owner.getUniqueId().toString();
		this.members.add(this.owner);
		this.pos1 = pos1;
		this.pos2 = pos2;
	}

	public String getOwner() {
		return owner;
	}

	public Set<String> getMembers() {
		return members;
	}

	public boolean isInIsland(Location location) {
		return location.getWorld() == pos1.getWorld()
				&& location.getBlockX() >= pos1.getBlockX() && location.getBlockX() <= pos2.getBlockX()
				&& location.getBlockZ() >= pos1.getBlockZ() && location.getBlockZ() <= pos2.getBlockZ();
	}
}
