package me.furnace;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.v1_15_R1.Packet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plugin from target/classes in the stand-in server, as a real server loads it. */
abstract class ServerTest {
	@TempDir
	File root;
	CraftServer server;
	Plugin plugin;
	CraftWorld world;
	CraftBlock furnace;

	/** Starts a server in root; settings are path and value pairs written into config.yml first. */
	void start(Object... settings) throws Exception {
		File config = file("config.yml");
		if (settings.length > 0) {
			YamlConfiguration yml = YamlConfiguration.loadConfiguration(config.exists() ? config : new File("target/classes/config.yml"));
			for (int i = 0; i < settings.length; i += 2) {
				yml.set((String) settings[i], settings[i + 1]);
			}
			yml.save(config);
		}
		server = new CraftServer(root);
		plugin = server.loadPlugin(new File("target/classes"));
		world = server.getWorld("world");
		furnace = furnace(world);
	}

	File file(String name) {
		return new File(root, "plugins/FurnaceNotify/" + name);
	}

	/** A furnace at 0, 64, 0 halfway through smelting 12 iron ore, with 5 coal. */
	static CraftBlock furnace(CraftWorld world) {
		CraftBlock furnace = new CraftBlock(new Location(world, 0, 64, 0), Material.FURNACE);
		furnace.cookTime = 99;
		furnace.burnTime = 1200;
		furnace.smelting = new ItemStack(Material.IRON_ORE, 12);
		furnace.fuel = new ItemStack(Material.COAL, 5);
		return furnace;
	}

	/** An online player at x, 64, z looking at the furnace. */
	CraftPlayer viewer(String name, int x, int z, String... permissions) {
		CraftPlayer player = server.join(name);
		player.permissions.addAll(Arrays.asList(permissions));
		player.location = new Location(world, x, 64, z);
		player.target = furnace;
		return player;
	}

	/** Runs 25 ticks and gives the last action bar the player got in them, or null. */
	String actionBar(CraftPlayer player) {
		List<Packet> sent = player.getHandle().playerConnection.sent;
		sent.clear();
		server.tick(25);
		String last = null;
		for (Packet packet : sent) {
			if (packet.toString().startsWith("GAME_INFO ")) {
				last = packet.toString().substring("GAME_INFO ".length());
			}
		}
		return last;
	}
}
