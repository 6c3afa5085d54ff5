package net.minecraft.server.v1_15_R1;

/** Stand-in for the server's packet type. */
public interface Packet {
}
