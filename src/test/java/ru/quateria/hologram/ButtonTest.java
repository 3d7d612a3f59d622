/*
 * Checks how clicks reach a hologram's buttons. Each test starts with a client player facing a
 * panel that holds a chat-command button and a web-address button, posts a mouse event on the
 * Forge bus, then asserts whether the event was cancelled and what chat the player sent.
 */
package ru.quateria.hologram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.relauncher.Side;

import example.HologramExample;

import java.util.Arrays;
import java.util.Collections;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Before;
import org.junit.Test;

import ru.quateria.hologram.data.DrawButton;
import ru.quateria.hologram.data.DrawData;

public class ButtonTest {
    private EntityClientPlayerMP player;
    private DrawData data;
    private DrawButton command, web;

    @Before
    public void lookAtTheCommandButton() throws Exception {
        player = Game.start(Side.CLIENT);
        data = Game.hologram(0, 10.5, "");
        // Both buttons are 40 by 20 on the same row, with their centres 80 apart across the panel.
        command = Game.button("/spawn", 20, 100);
        web = Game.button("https://example.org/", 100, 100);
        data.getButtons().addAll(Arrays.asList(command, web));
        Game.receive(data);
        // Puts the player three blocks in front of the command button's centre (x 20+20, y 100+10
        // on the panel), looking toward it.
        HologramExample.lookAt(player, data, command, 3);
        HologramExample.frame(Game.mc);
    }

    private static boolean click(int button) {
        // The bus returns whether any listener cancelled the event.
        return MinecraftForge.EVENT_BUS.post(new MouseEvent(button, true, 0));
    }

    @Test
    public void leftClickOnLookedAtCommandButtonSendsItAsChatAndIsCancelled() {
        assertTrue(click(0));
        assertEquals(Collections.singletonList("/spawn"), player.sentChat);
    }

    @Test
    public void middleClickOrClickOnNoButtonDoesNothing() {
        assertFalse(click(2));
        // Turns the player toward +z, away from the face the text reads from, so the gaze leaves
        // the panel.
        player.look = Vec3.func_72443_a(0, 0, 1);
        HologramExample.frame(Game.mc);
        assertFalse(click(1));
        assertTrue(player.sentChat.isEmpty());
    }

    @Test
    public void webAddressButtonGoesToTheBrowserNotTheChat() {
        HologramExample.lookAt(player, data, web, 3);
        HologramExample.frame(Game.mc);
        assertTrue(click(1));
        assertTrue(player.sentChat.isEmpty());
    }
}
