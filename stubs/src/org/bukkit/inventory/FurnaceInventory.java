package org.bukkit.inventory;

/** Stand-in for Bukkit's FurnaceInventory: the members the plugin calls. */
public interface FurnaceInventory {
	ItemStack getSmelting();

	ItemStack getFuel();
}
