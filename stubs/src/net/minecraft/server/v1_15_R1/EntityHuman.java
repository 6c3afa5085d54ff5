package net.minecraft.server.v1_15_R1;

/** Stand-in for the server's human entity, which IVERSION looks up by reflection. */
public abstract class EntityHuman {
}
