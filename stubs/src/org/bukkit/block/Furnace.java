package org.bukkit.block;

import org.bukkit.inventory.FurnaceInventory;

/** Stand-in for Bukkit's Furnace state: the members the plugin calls. */
public interface Furnace extends BlockState {
	short getBurnTime();

	short getCookTime();

	int getCookTimeTotal();

	FurnaceInventory getInventory();
}
