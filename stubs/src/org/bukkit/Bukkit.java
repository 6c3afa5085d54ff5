package org.bukkit;

/** Stand-in for Bukkit's entry point: holds the running server. */
public final class Bukkit {
	private static Server server;

	private Bukkit() {}

	public static Server getServer() {
		return server;
	}

	/** The stand-in server sets itself here when it starts; a later server replaces an earlier one. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}
}
