package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: the members the plugin calls. */
public interface CommandSender {
	String getName();

	boolean hasPermission(String name);

	void sendMessage(String message);
}
