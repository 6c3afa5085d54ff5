package net.minecraft.server.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a player's network connection: it keeps every packet sent, in order, to be read back. */
public class PlayerConnection {
	public final List<Packet> sent = new ArrayList<>();

	public void sendPacket(Packet packet) {
		sent.add(packet);
	}
}
