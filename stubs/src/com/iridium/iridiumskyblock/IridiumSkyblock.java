package com.iridium.iridiumskyblock;

/** Stand-in for the IridiumSkyblock 2.x plugin class, not the real plugin: its island manager. */
public class IridiumSkyblock {
	private static final IslandManager ISLAND_MANAGER = new IslandManager();

	public static IslandManager getIslandManager() {
		return ISLAND_MANAGER;
	}
}
