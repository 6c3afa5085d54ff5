package net.minecraft.server.v1_15_R1;

/** Stand-in for the title packet: action a, text b, fade in c, stay d, fade out e. Reads back as "action text". */
public class PacketPlayOutTitle implements Packet {
	private EnumTitleAction a;
	private ChatComponentText b;
	private int c;
	private int d;
	private int e;

	public enum EnumTitleAction {
		TITLE, SUBTITLE, ACTIONBAR, TIMES, CLEAR, RESET
	}

	@Override
	public String toString() {
		return a + " " + b;
	}
}
