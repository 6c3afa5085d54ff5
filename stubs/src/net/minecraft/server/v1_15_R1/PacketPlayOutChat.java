package net.minecraft.server.v1_15_R1;

/** Stand-in for the chat packet: text a, position b. Reads back as "position text". */
public class PacketPlayOutChat implements Packet {
	private ChatComponentText a;
	private ChatMessageType b;

	@Override
	public String toString() {
		return b + " " + a;
	}
}
