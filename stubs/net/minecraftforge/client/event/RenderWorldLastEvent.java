// Stand-in for Minecraft Forge 1.7.10 (the host): posted when a frame's world is drawn.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

/**
 * Lacks Forge's RenderGlobal context field.
 */
public class RenderWorldLastEvent extends Event {
    public final float partialTicks;

    public RenderWorldLastEvent(float partialTicks) {
        this.partialTicks = partialTicks;
    }
}
