import java.io.File;
import java.nio.file.Files;

import net.minecraft.server.v1_15_R1.Packet;
import net.minecraft.server.v1_15_R1.PacketPlayOutChat;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.block.CraftBlock;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Does the host's part: starts the stand-in server, loads target/FurnaceNotify.jar, and shows what a
 * player looking at a cooking furnace gets, before and after /furnace.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(Files.createTempDirectory("server").toFile());
		Plugin plugin = server.loadPlugin(new File("target/FurnaceNotify.jar"));

		CraftWorld world = server.getWorld("world");
		CraftBlock furnace = new CraftBlock(new Location(world, 0, 64, 0), Material.FURNACE);
		furnace.cookTime = 99;
		furnace.burnTime = 1200;
		furnace.smelting = new ItemStack(Material.IRON_ORE, 12);
		furnace.fuel = new ItemStack(Material.COAL, 5);
		CraftPlayer player = server.join("Steve");
		player.permissions.add("furnace.notify");
		player.location = new Location(world, 0, 64, 2);
		player.target = furnace;

		server.tick(40);
		printActionBar(player);
		server.dispatchCommand(player, "furnace");
		System.out.println("/furnace answered: " + String.join(" ", player.messages));
		server.tick(40);
		printActionBar(player);
		server.disablePlugin(plugin);
	}

	/** Prints the last action bar the player got since the last call, if any. */
	private static void printActionBar(CraftPlayer player) {
		String last = null;
		for (Packet packet : player.getHandle().playerConnection.sent) {
			if (packet instanceof PacketPlayOutChat) {
				last = packet.toString();
			}
		}
		if (last != null) {
			System.out.println("Action bar: " + last);
		}
		player.getHandle().playerConnection.sent.clear();
	}
}
