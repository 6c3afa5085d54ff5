package org.bukkit.craftbukkit.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for a CraftBukkit world: its name, and the effects played in it, in order. */
public class CraftWorld implements World {
	public final List<Effect> effects = new ArrayList<>();
	private final String name;

	public CraftWorld(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void playEffect(Location location, Effect effect, int data) {
		effects.add(effect);
	}
}
