package org.bukkit.craftbukkit.v1_15_R1;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the CraftBukkit server, not the real one: it loads a plugin through its plugin.yml,
 * runs scheduled tasks tick by tick, dispatches typed commands, and holds worlds and online players.
 * Its package names the server version, as the real one does. Console messages go to standard output.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler {
	private final File root;
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, CraftWorld> worlds = new HashMap<>();
	private final List<CraftPlayer> players = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}
	};

	/** A server whose plugins keep their data under root/plugins; Bukkit.getServer() gives it from now on. */
	public CraftServer(File root) {
		this.root = root;
		Bukkit.setServer(this);
	}

	/**
	 * Loads and enables the plugin in a jar or classes folder. As on a real server, the plugin gets a
	 * class loader of its own, so its classes, and their static fields, are new at each load.
	 */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(File jarOrFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) {
						return loaded;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String command : declared.keySet()) {
				PluginCommand pluginCommand = new PluginCommand(command, plugin);
				commands.putIfAbsent(command, pluginCommand);
				commands.put(name.toLowerCase() + ":" + command, pluginCommand);
			}
		}
		return enable(plugin, name, loader);
	}

	/** Registers an enabled stand-in under a plugin name, for a plugin that is looked up by its name. */
	public Plugin registerPlugin(String name) {
		return enable(new JavaPlugin() {}, name, null);
	}

	private Plugin enable(JavaPlugin plugin, String name, URLClassLoader loader) {
		plugin.init(new PluginDescriptionFile(name), new File(root, "plugins/" + name), loader);
		plugins.put(name, plugin);
		plugin.setEnabled(true);
		return plugin;
	}

	/** Disables the plugin; its scheduled tasks stop. */
	public void disablePlugin(Plugin plugin) {
		((JavaPlugin) plugin).setEnabled(false);
		tasks.removeIf(task -> task.plugin == plugin);
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Runs a typed command line, without its slash, as the sender; false for an unknown command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null || command.getExecutor() == null || !command.getPlugin().isEnabled()) {
			return false;
		}
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** The world of that name, made the first time it is asked for. */
	public CraftWorld getWorld(String name) {
		return worlds.computeIfAbsent(name, CraftWorld::new);
	}

	/** A player of that name comes online. */
	public CraftPlayer join(String name) {
		CraftPlayer player = new CraftPlayer(name);
		players.add(player);
		return player;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return runTaskTimer(plugin, task, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Task scheduled = new Task(plugin, task, currentTick + Math.max(1, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	/** Runs the server for that many ticks: each task runs on the tick it is due, a timer again each period. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<>(tasks)) {
				if (!task.cancelled && task.next <= currentTick) {
					task.runnable.run();
					if (task.period < 0) {
						task.cancelled = true;
					} else {
						task.next = currentTick + Math.max(1, task.period);
					}
				}
			}
			tasks.removeIf(task -> task.cancelled);
		}
	}

	private static final class Task implements BukkitTask {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;
		boolean cancelled;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}

		@Override
		public void cancel() {
			cancelled = true;
		}
	}
}
