package org.bukkit.configuration.file;

/** Stand-in for Bukkit's FileConfigurationOptions: the header and whether defaults are copied in. */
public class FileConfigurationOptions {
	String header;
	boolean copyDefaults;

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
