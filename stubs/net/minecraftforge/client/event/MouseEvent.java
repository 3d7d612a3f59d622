// Stand-in for Minecraft Forge 1.7.10 (the host): a mouse button or wheel event.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class MouseEvent extends Event {
    public final int button;
    public final boolean buttonstate;
    public final int dwheel;

    public MouseEvent(int button, boolean buttonstate, int dwheel) {
        this.button = button;
        this.buttonstate = buttonstate;
        this.dwheel = dwheel;
    }
}
