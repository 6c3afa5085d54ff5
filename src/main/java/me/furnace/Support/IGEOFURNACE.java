package me.furnace.Support;

import me.furnace.FurnaceNotify;

import org.bukkit.plugin.Plugin;

/**
 * GeoFurnace presence; with it, IFURNACE shows lava fuel texts.
 */
public class IGEOFURNACE 
{
	public static boolean has_plugin() 
	{
		Plugin P = FurnaceNotify.MANAGER.getPlugin("GeoFurnace");
		
		// Missing or disabled GeoFurnace counts as absent.
		if(P == null || !P.isEnabled()) return false;
		else								return true;
	}
}
