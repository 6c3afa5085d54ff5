package org.bukkit.craftbukkit.v1_15_R1.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.v1_15_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Stand-in for a CraftBukkit player: name, display name, permissions, location, the block looked at,
 * the chat messages received, and the server-side entity whose connection keeps the packets sent.
 */
public class CraftPlayer implements Player {
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public String displayName;
	public Location location;
	public Block target;
	private final String name;
	private final UUID uniqueId = UUID.randomUUID();
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name) {
		this.name = name;
		this.displayName = name;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public UUID getUniqueId() {
		return uniqueId;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public Location getLocation() {
		return location;
	}

	/** The block set as looked at, whatever the distance. */
	@Override
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target;
	}
}
