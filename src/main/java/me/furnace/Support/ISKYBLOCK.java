package me.furnace.Support;

import com.iridium.iridiumskyblock.IridiumSkyblock;
import com.iridium.iridiumskyblock.Island;

import me.furnace.FurnaceNotify;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * IridiumSkyblock checks for who may see furnace notifications.
 */
public class ISKYBLOCK 
{
	public static boolean has_support() 
	{
		return FurnaceNotify.CONFIG.getBoolean("support_iridiumskyblock");
	}
	
	public static boolean has_plugin() 
	{
		Plugin P = FurnaceNotify.MANAGER.getPlugin("IridiumSkyblock");
		
		// Missing or disabled IridiumSkyblock counts as absent.
		if(P == null || !P.isEnabled()) return false;
		else								return true;
	}
	
	/**
	 * Allows a player standing on an island he owns or is a member of, or any player holding the
	 * exempt permission.
	 */
	public static boolean has_permission(Player TARGET) 
	{
		String U = TARGET.getUniqueId().toString();
		Island I = IridiumSkyblock.getIslandManager().getIslandViaLocation(TARGET.getLocation());
		
		// Off any island only exempt players are allowed
		if(I == null) return TARGET.hasPermission("furnace.notify.exempt");
		
		if(I.getOwner().equals(U) 				|| I.getMembers().contains(U)
													|| TARGET.hasPermission("furnace.notify.exempt")) return true;
		else																						 return false;
	}
}
