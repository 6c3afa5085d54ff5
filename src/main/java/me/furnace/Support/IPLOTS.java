/*
 * Gates furnace notices by PlotSquared plots. Support counts only when the config flag is set and
 * the PlotSquared plugin is loaded and enabled. A player passes when they own, are trusted on or
 * are a member of the plot they stand in, or hold the exempt permission.
 */
package me.furnace.Support;

import com.github.intellectualsites.plotsquared.bukkit.util.BukkitUtil;
import com.github.intellectualsites.plotsquared.plot.object.Plot;

import java.util.UUID;

import me.furnace.FurnaceNotify;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class IPLOTS 
{
	public static boolean has_support() 
	{
		return FurnaceNotify.CONFIG.getBoolean("support_plotsquared");
	}
	
	public static boolean has_plugin() 
	{
		Plugin P = FurnaceNotify.MANAGER.getPlugin("PlotSquared");
		
		if(P == null || !P.isEnabled()) return false;
		else								return true;
	}
	
	public static Plot get_plot_location(Location L) 
	{
		return BukkitUtil.getPlot(L);
	}
	
	public static boolean has_permission(Player TARGET) 
	{
		UUID U = TARGET.getUniqueId();
		// The plot is found from the player's own position, not from the furnace's.
		Plot P = get_plot_location(TARGET.getLocation());
		
		// Outside of any plot only exempt players are allowed
		if(P == null) return TARGET.hasPermission("furnace.notify.exempt");
		
		if(P.getOwners().contains(U) 			|| P.getTrusted().contains(U) 
													|| P.getMembers().contains(U)
													|| TARGET.hasPermission("furnace.notify.exempt")) return true;
		else																						 return false;
	}
}
