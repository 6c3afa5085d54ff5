/*
 * Enables the plugin: it loads config.yml and the database.dat user list into static fields,
 * starts the scheduler and version helper, attaches the furnace command and, one second later,
 * logs which optional integrations were found. The other classes read the static state directly,
 * such as CONFIG, DATABASE_LIST and GEOFURNACE. onDisable writes DATABASE_LIST back under "Users"
 * and clears that state. The helpers s, d, m, color and colorList turn config text into coloured
 * console and player output.
 */
package me.furnace;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.furnace.Commands.FURNACE;
import me.furnace.Scheduler.ISCHEDULER;
import me.furnace.Support.IFACTION;
import me.furnace.Support.IGEOFURNACE;
import me.furnace.Support.IPLOTS;
import me.furnace.Support.ISKYBLOCK;
import me.furnace.Version.IVERSION;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class FurnaceNotify extends JavaPlugin {

	public static Plugin PLUGIN;
	private static File DATABASE_FILE;
	public static FileConfiguration CONFIG;
	public static boolean GEOFURNACE = false;

	public static FileConfiguration DATABASE;
	public static List<String>		DATABASE_LIST;

	/**
	 * These statics run when the class loads, so a Bukkit server must already exist by then.
	 */
	public static Server		 SERVER	  = Bukkit.getServer();
	public static String		 PREFIX	  = "&8[&cFurnaceNotify&8] &r";
	public static PluginManager	 MANAGER  = SERVER.getPluginManager();
	public static BukkitScheduler SCHEDULER = SERVER.getScheduler();
	public static ConsoleCommandSender CONSOLE = SERVER.getConsoleSender();
	/**
	 * Takes the fourth dot-separated segment of the server implementation's package name.
	 */
	public static String VERSION = SERVER.getClass().getPackage().getName().split("\\.")[3];
	
	@Override
	public void onEnable() {
		// Set first because saveResource and findCommand below read PLUGIN.
		PLUGIN = this;
		saveDefaultConfig();
		DATABASE_FILE	 = new File(PLUGIN.getDataFolder(), "database.dat");
		if(!DATABASE_FILE.exists()) {
			PLUGIN.saveResource("database.dat", false);
		}
		// database.dat is parsed as YAML, and its "Users" string list becomes the live, mutable
		// DATABASE_LIST.
		DATABASE = YamlConfiguration.loadConfiguration(DATABASE_FILE);
		DATABASE_LIST = DATABASE.getStringList("Users");
		if(DATABASE_LIST == null) {
			DATABASE_LIST = new ArrayList<String>();
		}
		// Read again from disk rather than through getConfig(), so CONFIG is a separate object
		// that the version rewrite below saves back.
		CONFIG	 = YamlConfiguration.loadConfiguration(new File(getDataFolder(),"config.yml"));
		new ISCHEDULER();
		new IVERSION(true);
		findCommand("furnace").setExecutor(new FURNACE());
		// Delayed 20 ticks (one second at the normal tick rate) so that other plugins' enabled
		// state can be checked; each line is printed only when debug is on.
		SCHEDULER.runTaskLater(PLUGIN, new Runnable() {
			@Override
			public void run() {
				d("&aPlugin command have been created sucessfully.");
				if(hasPlaceholderAPI()) {
					d("&dPlaceholderAPI support have been found, using it for messages.");
				}
				if(IFACTION.has_support() && IFACTION.has_plugin()) {
					d("&dFactions support have been found, using it.");
				}
				if(IPLOTS.has_support() && IPLOTS.has_plugin()) {
					d("&dPlotSquared support have been found, using it.");
				}
				if(ISKYBLOCK.has_support() && ISKYBLOCK.has_plugin()) {
					d("&dIridiumSkyblock support have been found, using it.");
				}
				if(IGEOFURNACE.has_plugin()) {
					GEOFURNACE = true;
					d("&dGeoFurnace support have been found, using it.");
				}
			}
		}, 20L);
		// A config without ver 14.0 is brought to it once, and the rewrite resets effect_radius to 4.
		if (!"14.0".equalsIgnoreCase(CONFIG.getString("ver"))) {
			CONFIG.set("ver", 14.0);
			CONFIG.set("effect_radius", 4);
			try {
				CONFIG.save(new File(getDataFolder(), "config.yml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onDisable() {
		// The task is cancelled only if the scheduler marked itself running.
		if(ISCHEDULER.RUNNING) {
			ISCHEDULER.TASK.cancel();
			ISCHEDULER.RUNNING = false;
			d("&cPlugin scheduler have been disabled.");
		}
		// Copies the in-memory list back before saving, so changes to DATABASE_LIST made while
		// running reach the file.
		DATABASE.set("Users", DATABASE_LIST);
		try {
			DATABASE.save(DATABASE_FILE);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Clearing the statics makes a later onEnable rebuild them from disk.
		CONFIG	 = null;
		DATABASE = null;
		DATABASE_FILE = null;
		GEOFURNACE = false;
	}
	
	public static boolean hasPlaceholderAPI() {
		// Counts PlaceholderAPI only when it is installed and also enabled.
		Plugin pl = SERVER.getPluginManager().getPlugin("PlaceholderAPI");
		if(pl == null || !pl.isEnabled()) {
			return false;
		}
		return true;
	}
	
	public static void s(String message) {
		CONSOLE.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
	}
	
	public static void d(String message) {
		if(CONFIG.getBoolean("debug")) {
			s(PREFIX+message);
		}
	}
	
	public static String m(String path) {
		// Returns the raw text under "Messages.<path>" without colouring; only the fallback for a
		// missing or empty message is coloured.
		String message = CONFIG.getString("Messages."+path);
		if(message == null || message.isEmpty()) {
			message = color(null,"&cMessage "+path+" &cwas not found");
		}
		return message;
	}
	
	public static String decolor(String message) {
		if(message == null || message.isEmpty()) {
			return "";
		}
		return ChatColor.stripColor(message);
	}
	
	/**
	 * user may be null, as in m(). With PlaceholderAPI present the text goes through
	 * PlaceholderAPI, and the '&' translation below runs only when it is absent.
	 */
	public static String color(Player user,String message) {
		if(message == null || message.isEmpty()) {
			return "";
		}
		if(hasPlaceholderAPI()) {
			return PlaceholderAPI.setPlaceholders(user, message);
		}
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	/**
	 * Looks up this plugin's command by name, falling back to the "plugin:name" form.
	 * @return the command, or null if it does not belong to this plugin
	 */
	public static PluginCommand findCommand(String name) {
		// Tries the bare lowercase name first, then the "<pluginname>:<name>" form when the bare
		// name is missing or owned by another plugin.
		String alias = name.toLowerCase();
		PluginCommand command = SERVER.getPluginCommand(alias);

		if (command == null || command.getPlugin() != PLUGIN) {
			command = SERVER.getPluginCommand(PLUGIN.getDescription().getName().toLowerCase() + ":" + alias);
		}
		if (command != null && command.getPlugin() == PLUGIN) {
			return command;
		}
		return null;
	}
	
	public static List<String> colorList(Player user,List<String> list) {
		if(list == null || list.isEmpty()) {
			// An empty or null input gives a one-element list holding "" rather than an empty
			// list.
			return Arrays.asList("");
		}
		if(hasPlaceholderAPI()) {
			return PlaceholderAPI.setPlaceholders(user, list);
		}
		List<String> nl = new ArrayList<String>();
		for(String line : list) {
			nl.add(color(user, line));
		}
		return nl;
	}
}
