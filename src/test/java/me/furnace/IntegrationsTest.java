package me.furnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.github.intellectualsites.plotsquared.bukkit.util.BukkitUtil;
import com.github.intellectualsites.plotsquared.plot.object.Plot;
import com.iridium.iridiumskyblock.IridiumSkyblock;
import com.iridium.iridiumskyblock.Island;
import com.massivecraft.factions.FPlayers;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Each integration with its support flag on and its stand-in registered; the players stand in x 0 to 9. */
class IntegrationsTest extends ServerTest {

	@Test
	void factionsShowsOnlyOnOwnLand() throws Exception {
		start();
		// IFACTION.has_plugin looks Factions up on each call, so registering it after start still
		// counts.
		server.registerPlugin("Factions");
		CraftPlayer owner = viewer("Owner", 0, 2, "furnace.notify");
		CraftPlayer rival = viewer("Rival", 1, 2, "furnace.notify");
		FPlayers.join(owner, "red");
		FPlayers.join(rival, "blue");
		// Owner at x 0 and Rival at x 1 share chunk 0,0 (0 >> 4 and 1 >> 4 are both 0), which only
		// red claims.
		FPlayers.claim(owner.getLocation(), "red");
		assertNotNull(actionBar(owner));
		assertNull(actionBar(rival));
		assertNotNull(actionBar(viewer("Exempt", 2, 2, "furnace.notify", "furnace.notify.exempt")));
	}

	@Test
	void iridiumSkyblockShowsOnlyOnOwnIsland() throws Exception {
		start();
		server.registerPlugin("IridiumSkyblock");
		CraftPlayer member = viewer("Member", 0, 2, "furnace.notify");
		// The island spans -10 to 10 on x and z, so Member and Visitor stand on it while the owner
		// is at 50,50.
		Island island = new Island(viewer("Owner", 50, 50), new Location(world, -10, 0, -10), new Location(world, 10, 0, 10));
		island.getMembers().add(member.getUniqueId().toString());
		IridiumSkyblock.getIslandManager().islands.add(island);
		assertNotNull(actionBar(member));
		// Visitor is on the island but is neither owner nor member and lacks the exempt
		// permission.
		assertNull(actionBar(viewer("Visitor", 1, 2, "furnace.notify")));
		assertNotNull(actionBar(viewer("Exempt", 2, 2, "furnace.notify", "furnace.notify.exempt")));
	}

	@Test
	void plotSquaredShowsOnlyOnOwnPlot() throws Exception {
		start();
		server.registerPlugin("PlotSquared");
		CraftPlayer owner = viewer("Owner", 0, 2, "furnace.notify");
		BukkitUtil.PLOTS.add(new Plot(owner.getUniqueId(), new Location(world, -10, 0, -10), new Location(world, 10, 0, 10)));
		assertNotNull(actionBar(owner));
		// Stranger stands inside the plot but does not own it.
		assertNull(actionBar(viewer("Stranger", 1, 2, "furnace.notify")));
		assertNotNull(actionBar(viewer("Exempt", 2, 2, "furnace.notify", "furnace.notify.exempt")));
	}

	@Test
	void geoFurnaceShowsLavaFuel() throws Exception {
		start();
		server.registerPlugin("GeoFurnace");
		CraftPlayer steve = viewer("Steve", 0, 2, "furnace.notify");
		furnace.fuel = new ItemStack(Material.LAVA_BUCKET, 1);
		assertEquals("§a|||||§7||||| §a50% §e12 Iron Ore §7with §61 Lava Bucket §7(1200)", actionBar(steve));
		furnace.fuel = null;
		// With GeoFurnace an empty fuel slot reads " Lava" instead of " Remaining Fuel".
		assertEquals("§a|||||§7||||| §a50% §e12 Iron Ore §7with §6 Lava §7(1200)", actionBar(steve));
	}

	@Test
	void placeholderApiFillsThePlayerName() throws Exception {
		start("Messages.50", "&a%player_name% sees %progress%%");
		server.registerPlugin("PlaceholderAPI");
		assertEquals("§aSteve sees 50%", actionBar(viewer("Steve", 0, 2, "furnace.notify")));
	}
}
