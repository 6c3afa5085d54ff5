package net.minecraft.server.v1_15_R1;

/** Stand-in for the server's plain text chat component. */
public class ChatComponentText {
	private final String text;

	public ChatComponentText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
