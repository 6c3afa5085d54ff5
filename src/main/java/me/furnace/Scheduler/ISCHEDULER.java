/*
 * Polls every online player on a repeating server task and, when the player looks at a lit furnace
 * within five blocks and holds furnace.notify, shows that furnace's message and animation. Whether
 * it is shown may depend on a land-protection check. Building an instance starts the timer and
 * sets RUNNING.
 */
package me.furnace.Scheduler;

import me.furnace.FurnaceNotify;
import me.furnace.Manager.IFURNACE;
import me.furnace.Support.IFACTION;
import me.furnace.Support.IPLOTS;
import me.furnace.Support.ISKYBLOCK;
import me.furnace.XMaterial;

import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ISCHEDULER 
{
	public static BukkitTask TASK;
	public static boolean RUNNING = false;
	
	public ISCHEDULER() 
	{
		RUNNING = true;
		FurnaceNotify.d("&aPlugin scheduler have been enabled, running every 4 seconds.");
		
		// The first run comes after a 20-tick delay, then it repeats every tick; TASK keeps the
		// returned handle.
		TASK = FurnaceNotify.SCHEDULER.runTaskTimer(FurnaceNotify.PLUGIN, new Runnable() 
		{
			@Override
			public void run() 
			{
				for(Player VIEWER : FurnaceNotify.SERVER.getOnlinePlayers()) 
				{
					Block B = VIEWER.getTargetBlock(null, 5);
					
					// A null target or any block other than a lit furnace skips the player, which
					// also keeps the cast to Furnace below valid.
					if(B == null || B.getType() != XMaterial.FURNACE_BURNING.parseMaterial()) continue;
					if(!VIEWER.hasPermission("furnace.notify")) continue;
					
					Furnace FURNACE = (Furnace)B.getState();
					IFURNACE F = new IFURNACE(VIEWER, FURNACE);
					
					// Only furnaces with a positive cook time are shown. Protection checks are
					// tried in the order factions, plots, skyblock; the first one that is enabled
					// in config and has its plugin loaded decides alone. If none applies, the
					// notice is sent with no further check.
					if(F.get_cook_time() > 0) 
					{
						if(IFACTION.has_support() && IFACTION.has_plugin()) 
						{
							if(IFACTION.has_permission(VIEWER)) 
							{
								F.send_message();
								F.send_animation();
							}
							
							continue;
						}
						
						else if(IPLOTS.has_support() && IPLOTS.has_plugin()) 
						{
							if(IPLOTS.has_permission(VIEWER))
							{
								F.send_message();
								F.send_animation();
							}
							
							continue;
						}
						
						else if(ISKYBLOCK.has_support() && ISKYBLOCK.has_plugin()) 
						{
							if(ISKYBLOCK.has_permission(VIEWER)) 
							{
								F.send_message();
								F.send_animation();
							}
							
							continue;
						}
						
						F.send_message();
						F.send_animation();
					}
				}
			}
		},  20L, 1L);
	}
}
