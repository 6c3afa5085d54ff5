package me.furnace.Support;

import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;

import me.furnace.FurnaceNotify;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Factions checks for who may see furnace notifications.
 */
public class IFACTION 
{
	public static boolean has_support() 
	{
		return FurnaceNotify.CONFIG.getBoolean("support_factions");
	}
	
	public static boolean has_plugin() 
	{
		Plugin P = FurnaceNotify.MANAGER.getPlugin("Factions");
		
		// Missing or disabled Factions counts as absent.
		if(P == null || !P.isEnabled()) return false;
		else								return true;
	}
	
	/**
	 * Allows a player standing in land of his own faction, or any player holding the exempt
	 * permission.
	 */
	public static boolean has_permission(Player TARGET) 
	{
		FPlayer F = FPlayers.getInstance().getByPlayer(TARGET);
		
		// In the wilderness, or without a faction, only exempt players are allowed
		if(F.hasFaction() && F.isInOwnTerritory()) 	return true;
		else										return TARGET.hasPermission("furnace.notify.exempt");
	}
}
