package me.furnace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class FurnaceNotifyTest extends ServerTest {
	/**
	 * The expected bar for the shared furnace: five green and five grey segments at 50%, the 12
	 * iron ore, the 5 coal and the burn time 1200 in brackets.
	 */
	static final String HALFWAY = "§a|||||§7||||| §a50% §e12 Iron Ore §7with §65 Coal §7(1200)";

	@Test
	void startWritesItsFilesKeepsUsersAndStopsOnDisable() throws Exception {
		// database.dat is written before start, so the plugin begins with alex in its list of
		// players who turned notifications off.
		file("database.dat").getParentFile().mkdirs();
		Files.write(file("database.dat").toPath(), "Users: [alex]\n".getBytes());
		start();
		assertTrue(file("config.yml").exists());
		CraftPlayer alex = viewer("Alex", 0, 2, "furnace.notify");
		CraftPlayer steve = viewer("Steve", 0, 2, "furnace.notify");
		// The file holds alex in lower case, the same form FURNACE stores, so Alex gets nothing
		// while Steve gets the bar.
		assertNull(actionBar(alex));
		assertEquals(HALFWAY, actionBar(steve));

		server.disablePlugin(plugin);
		assertNull(actionBar(steve));
		// The list is written back on disable with its entries unchanged.
		assertEquals(Arrays.asList("alex"), YamlConfiguration.loadConfiguration(file("database.dat")).getStringList("Users"));
	}

	@Test
	void actionBarShowsTheProgressBucketWithItsPlaceholders() throws Exception {
		start();
		CraftPlayer steve = viewer("Steve", 0, 2, "furnace.notify");
		assertEquals(HALFWAY, actionBar(steve));
		furnace.cookTime = 199;
		// At cookTime 199 the test expects the done message with a full green bar and the player's
		// name filled in.
		assertEquals("§a|||||||||| §6Steve, your Iron Ore is done!", actionBar(steve));
		furnace.cookTime = 195;
		assertNull(actionBar(steve), "97 to 99 percent has no message");
		furnace.cookTime = 10;
		// With no fuel item the fuel text becomes " Remaining Fuel", leading space included, and
		// at 5% no segment is green.
		furnace.fuel = null;
		assertEquals("§7|||||||||| §a5% §e12 Iron Ore §7with §6 Remaining Fuel §7(1200)", actionBar(steve));
		furnace.smelting = null;
		// With no smelting item the item text is blank, which leaves two spaces after §e.
		assertEquals("§7|||||||||| §a5% §e  §7with §6 Remaining Fuel §7(1200)", actionBar(steve), "an empty smelting slot");
	}

	@Test
	void nothingWithoutPermissionOrInADisabledWorld() throws Exception {
		start();
		// Alex lacks furnace.notify.
		assertNull(actionBar(viewer("Alex", 0, 2)));
		CraftPlayer steve = viewer("Steve", 0, 2, "furnace.notify");
		// The same furnace in world_the_end is expected to give no action bar.
		steve.target = furnace(server.getWorld("world_the_end"));
		assertNull(actionBar(steve));
	}

	@Test
	void furnaceCommandTurnsNotificationsOffAcrossRestartsAndBackOn() throws Exception {
		start();
		CraftPlayer steve = viewer("Steve", 0, 2, "furnace.notify");
		// FURNACE's onCommand returns true on both of its paths.
		assertTrue(server.dispatchCommand(steve, "furnace"));
		assertEquals(Collections.singletonList("§cFurnace notifications are now off."), steve.messages);
		assertNull(actionBar(steve));
		server.disablePlugin(plugin);
		// The name is stored lower-cased, so Steve is saved as steve.
		assertEquals(Arrays.asList("steve"), YamlConfiguration.loadConfiguration(file("database.dat")).getStringList("Users"));

		start();
		steve = viewer("Steve", 0, 2, "furnace.notify");
		// The fresh start reads steve back from database.dat, so notifications stay off.
		assertNull(actionBar(steve));
		// The prefixed label is expected to run the same command, which now removes steve and
		// brings the bar back.
		assertTrue(server.dispatchCommand(steve, "furnacenotify:furnace"));
		assertEquals(Collections.singletonList("§aFurnace notifications are now on."), steve.messages);
		assertEquals(HALFWAY, actionBar(steve));
	}

	@Test
	void furnaceCommandFromTheConsoleChangesNothing() throws Exception {
		start();
		CraftPlayer steve = viewer("Steve", 0, 2, "furnace.notify");
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// System.out is swapped for a buffer to read the console's reply and restored in finally,
		// so a failed dispatch does not leave it captured.
		System.setOut(new PrintStream(console, true));
		try {
			assertTrue(server.dispatchCommand(server.getConsoleSender(), "furnace"));
		} finally {
			System.setOut(out);
		}
		assertEquals("§cOnly players can use /furnace.", console.toString().trim());
		// The console path returns before DATABASE_LIST is touched, so Steve still gets the bar
		// and the saved list is empty.
		assertEquals(HALFWAY, actionBar(steve));
		server.disablePlugin(plugin);
		assertEquals(Collections.emptyList(), YamlConfiguration.loadConfiguration(file("database.dat")).getStringList("Users"));
	}

	@Test
	void titleAndTabListReachThePlayer() throws Exception {
		start();
		CraftPlayer steve = viewer("Steve", 0, 2);
		// The class is loaded through the plugin's own class loader, so the test calls the copy
		// the running plugin uses.
		Class<?> version = plugin.getClass().getClassLoader().loadClass("me.furnace.Version.IVERSION");
		version.getMethod("title_send", Player.class, String.class, String.class).invoke(null, steve, "&aHot", "iron");
		version.getMethod("tablist_send", Player.class, String.class, String.class).invoke(null, steve, "&6Head", "foot");
		// The title timing packet comes first and carries no text, hence TIMES null; & codes
		// arrive as §.
		assertEquals("[TIMES null, TITLE §aHot, SUBTITLE iron, §6Head / foot]", steve.getHandle().playerConnection.sent.toString());
	}

	@Test
	void configVersionIsSetOnceAndKeepsTheEffectRadius() throws Exception {
		start("ver", null, "effect_radius", 7);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file("config.yml"));
		// Without a ver the plugin is expected to write 14.0 and put effect_radius back to 4, not
		// the 7 written before.
		assertEquals("14.0", config.getString("ver"));
		assertEquals(4, config.getInt("effect_radius"));
		server.disablePlugin(plugin);

		// Now that ver is present, a radius of 7 survives a stop and a start with no settings.
		start("effect_radius", 7);
		server.disablePlugin(plugin);
		start();
		assertEquals(7, YamlConfiguration.loadConfiguration(file("config.yml")).getInt("effect_radius"));
	}

	@Test
	void effectPlaysEffectRadiusTimesNearTheEndOnlyWhenEnabled() throws Exception {
		start("effect_radius", 3);
		viewer("Steve", 0, 2, "furnace.notify");
		furnace.cookTime = 97;
		server.tick(20);
		assertEquals(3, world.effects.size(), "one scheduler run plays the effect effect_radius times");
		server.disablePlugin(plugin);

		start("effect_enabled", false);
		viewer("Steve", 0, 2, "furnace.notify");
		furnace.cookTime = 97;
		server.tick(25);
		// effect_enabled false stops the effect at the same cook time, even over 25 ticks.
		assertTrue(world.effects.isEmpty());
	}
}
