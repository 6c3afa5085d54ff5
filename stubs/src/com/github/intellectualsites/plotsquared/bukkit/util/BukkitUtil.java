package com.github.intellectualsites.plotsquared.bukkit.util;

import java.util.ArrayList;
import java.util.List;

import com.github.intellectualsites.plotsquared.plot.object.Plot;

import org.bukkit.Location;

/** Stand-in for PlotSquared v4's Bukkit utilities, not the real plugin: the plots made, found by location. */
public class BukkitUtil {
	public static final List<Plot> PLOTS = new ArrayList<>();

	/** The plot that holds the location, or null. */
	public static Plot getPlot(Location location) {
		for (Plot plot : PLOTS) {
			if (plot.contains(location)) {
				return plot;
			}
		}
		return null;
	}
}
