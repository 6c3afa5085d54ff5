package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Stand-in for the Factions (FactionsUUID) player registry, not the real plugin: faction membership
 * and land claimed by chunk are kept in memory, set up through join and claim.
 */
public abstract class FPlayers {
	private static final Map<UUID, String> MEMBERSHIP = new HashMap<>();
	private static final Map<String, String> CLAIMS = new HashMap<>();
	private static final FPlayers INSTANCE = new FPlayers() {
		@Override
		public FPlayer getByPlayer(Player player) {
			return new FPlayer() {
				@Override
				public boolean hasFaction() {
					return MEMBERSHIP.containsKey(player.getUniqueId());
				}

				@Override
				public boolean isInOwnTerritory() {
					return hasFaction() && MEMBERSHIP.get(player.getUniqueId()).equals(CLAIMS.get(chunk(player.getLocation())));
				}
			};
		}
	};

	public static FPlayers getInstance() {
		return INSTANCE;
	}

	public abstract FPlayer getByPlayer(Player player);

	/** The player becomes a member of the faction. */
	public static void join(Player player, String faction) {
		MEMBERSHIP.put(player.getUniqueId(), faction);
	}

	/** The faction claims the chunk that holds the location. */
	public static void claim(Location location, String faction) {
		CLAIMS.put(chunk(location), faction);
	}

	private static String chunk(Location location) {
		return location.getWorld().getName() + ":" + (location.getBlockX() >> 4) + ":" + (location.getBlockZ() >> 4);
	}
}
