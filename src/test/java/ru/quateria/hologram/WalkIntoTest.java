/*
 * Checks the onCollide command that a hologram sends as chat when the player stands inside its
 * panel.
 */
package ru.quateria.hologram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.relauncher.Side;

import example.HologramExample;

import java.util.Collections;

import net.minecraft.client.entity.EntityClientPlayerMP;

import org.junit.Test;

public class WalkIntoTest {
    @Test
    public void touchingSendsOnCollideOnceInFiveSeconds() throws Exception {
        EntityClientPlayerMP player = Game.start(Side.CLIENT);
        Game.receive(Game.hologram(0, 10.5, "/warp spawn"));
        HologramExample.frame(Game.mc);
        assertTrue("not touching yet", player.sentChat.isEmpty());

        // This point is inside the panel at x 10.5, z -4.5, half a block below its top at y 66.
        player.func_70107_b(11, 65.5, -4.5);
        HologramExample.frame(Game.mc);
        // A second frame right after the first must not send the command again.
        HologramExample.frame(Game.mc);
        assertEquals(Collections.singletonList("/warp spawn"), player.sentChat);
    }

    @Test
    public void emptyOrNonCommandOnCollideIsDropped() throws Exception {
        EntityClientPlayerMP player = Game.start(Side.CLIENT);
        // One hologram has an empty command and the other a command without a leading slash.
        Game.receive(Game.hologram(0, 10.5, ""), Game.hologram(0, 10.5, "warp spawn"));
        player.func_70107_b(11, 65.5, -4.5);
        HologramExample.frame(Game.mc);
        assertTrue(player.sentChat.isEmpty());
    }
}
