package net.minecraft.server.v1_15_R1;

/** Stand-in for the server's player entity: only the connection packets go through. */
public class EntityPlayer extends EntityHuman {
	public PlayerConnection playerConnection = new PlayerConnection();
}
