package com.massivecraft.factions;

/** Stand-in for the Factions (FactionsUUID) player: the members FurnaceNotify calls. */
public interface FPlayer {
	boolean hasFaction();

	boolean isInOwnTerritory();
}
