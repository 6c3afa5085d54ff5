package com.iridium.iridiumskyblock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

/** Stand-in for the IridiumSkyblock 2.x island manager: the islands made, found by location. */
public class IslandManager {
	public final List<Island> islands = new ArrayList<>();

	/** The island whose area holds the location, or null. */
	public Island getIslandViaLocation(Location location) {
		for (Island island : islands) {
			if (island.isInIsland(location)) {
				return island;
			}
		}
		return null;
	}
}
