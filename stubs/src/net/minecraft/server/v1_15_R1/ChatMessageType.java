package net.minecraft.server.v1_15_R1;

/** Stand-in for the server's chat positions; the third, GAME_INFO, is the action bar. */
public enum ChatMessageType {
	CHAT, SYSTEM, GAME_INFO
}
