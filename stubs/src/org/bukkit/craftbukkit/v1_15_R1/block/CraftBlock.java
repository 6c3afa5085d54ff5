package org.bukkit.craftbukkit.v1_15_R1.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Furnace;
import org.bukkit.inventory.FurnaceInventory;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a CraftBukkit block. It is its own state and, for a furnace, its own inventory: cook
 * time, cook time total, burn time, and the smelting and fuel items, set directly.
 */
public class CraftBlock implements Block, Furnace, FurnaceInventory {
	public short cookTime;
	public int cookTimeTotal = 200;
	public short burnTime;
	public ItemStack smelting;
	public ItemStack fuel;
	private final Location location;
	private final Material type;

	public CraftBlock(Location location, Material type) {
		this.location = location;
		this.type = type;
	}

	@Override
	public Material getType() {
		return type;
	}

	@Override
	public BlockState getState() {
		return this;
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public short getCookTime() {
		return cookTime;
	}

	@Override
	public int getCookTimeTotal() {
		return cookTimeTotal;
	}

	@Override
	public short getBurnTime() {
		return burnTime;
	}

	@Override
	public FurnaceInventory getInventory() {
		return this;
	}

	@Override
	public ItemStack getSmelting() {
		return smelting;
	}

	@Override
	public ItemStack getFuel() {
		return fuel;
	}
}
