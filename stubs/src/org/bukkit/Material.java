package org.bukkit;

/** Stand-in for Bukkit's Material on a 1.13+ server: the materials the plugin, its tests and example use. */
public enum Material {
	FURNACE, IRON_ORE, COAL, LAVA_BUCKET;

	/** The material with this exact name, or null. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}
