package org.bukkit;

/** Stand-in for Bukkit's Effect: the effect the shipped config names. */
public enum Effect {
	MOBSPAWNER_FLAMES
}
