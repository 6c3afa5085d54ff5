package net.minecraft.server.v1_15_R1;

/** Stand-in for the tab list packet. Reads back as "header / footer". */
public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	public ChatComponentText header;
	public ChatComponentText footer;

	@Override
	public String toString() {
		return header + " / " + footer;
	}
}
