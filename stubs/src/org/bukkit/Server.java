/*
 * Declares only five methods, far fewer than Bukkit's Server.
 */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for Bukkit's Server: the members the plugin calls. */
public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ConsoleCommandSender getConsoleSender();

	Collection<? extends Player> getOnlinePlayers();

	PluginCommand getPluginCommand(String name);
}
