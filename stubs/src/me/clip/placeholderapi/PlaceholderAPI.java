/*
 * Fills only %player_name%; real PlaceholderAPI fills every placeholder its installed expansions
 * provide.
 */
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/** Stand-in for PlaceholderAPI, not the real plugin: fills %player_name% and translates & colour codes. */
public final class PlaceholderAPI {
	private PlaceholderAPI() {}

	public static String setPlaceholders(Player player, String text) {
		if (player != null) {
			text = text.replace("%player_name%", player.getName());
		}
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	public static List<String> setPlaceholders(Player player, List<String> text) {
		List<String> filled = new ArrayList<>();
		for (String line : text) {
			filled.add(setPlaceholders(player, line));
		}
		return filled;
	}
}
