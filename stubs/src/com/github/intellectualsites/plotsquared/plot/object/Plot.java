package com.github.intellectualsites.plotsquared.plot.object;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;

/** Stand-in for a PlotSquared v4 plot: owner, trusted and members, and its area between two corners. */
public class Plot {
	private final UUID owner;
	private final HashSet<UUID> trusted = new HashSet<>();
	private final HashSet<UUID> members = new HashSet<>();
	private final Location pos1;
	private final Location pos2;

	public Plot(UUID owner, Location pos1, Location pos2) {
		this.owner = owner;
		this.pos1 = pos1;
		this.pos2 = pos2;
	}

	public Set<UUID> getOwners() {
		return Collections.singleton(owner);
	}

	public HashSet<UUID> getTrusted() {
		return trusted;
	}

	public HashSet<UUID> getMembers() {
		return members;
	}

	/** Whether the location lies in this plot's area. */
	public boolean contains(Location location) {
		return location.getWorld() == pos1.getWorld()
				&& location.getBlockX() >= pos1.getBlockX() && location.getBlockX() <= pos2.getBlockX()
				&& location.getBlockZ() >= pos1.getBlockZ() && location.getBlockZ() <= pos2.getBlockZ();
	}
}
