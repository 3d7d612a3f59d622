// Stand-in for Minecraft 1.7.10's client world (the host).
package net.minecraft.client.multiplayer;

import net.minecraft.world.WorldProvider;

public class WorldClient {
    public final WorldProvider field_73011_w = new WorldProvider();
}
