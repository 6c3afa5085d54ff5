package me.furnace;

import org.bukkit.Material;

/**
 * Materials whose name changed between server versions, each listed by its names, legacy first.
 */
public enum XMaterial 
{
	// A lit furnace is BURNING_FURNACE before 1.13 and FURNACE from 1.13 on.
	FURNACE_BURNING("BURNING_FURNACE", "FURNACE");
	
	private final String[] NAMES;
	
	XMaterial(String... NAMES) 
	{
		this.NAMES = NAMES;
	}
	
	/**
	 * The first of the names that the running server's Material knows, or null.
	 */
	public Material parseMaterial() 
	{
		for(String N : NAMES) 
		{
			Material M = Material.getMaterial(N);
			
			if(M != null) return M;
		}
		
		return null;
	}
}
