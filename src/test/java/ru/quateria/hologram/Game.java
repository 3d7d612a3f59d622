package ru.quateria.hologram;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import example.HologramExample;

import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;

import ru.quateria.hologram.data.DrawButton;
import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.packet.PacketSyncData;

// The host's part for the tests: the mod loaded on a side, a player in dimension 0, holograms sent by the server.
class Game {
    static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Each call loads the mod again and starts from a player at 0.5, 70, 0.5 in dimension 0. Text
     * drawn during earlier tests is cleared.
     */
    static EntityClientPlayerMP start(Side side) throws Exception {
        Loader.load(Main.class, side);
        EntityClientPlayerMP player = HologramExample.join(mc, 0);
        player.func_70107_b(0.5, 70, 0.5);
        mc.field_71466_p.drawn.clear();
        return player;
    }

    static void receive(DrawData... holograms) {
        // Arrays.asList gives a fixed-size list, so it is copied into the ArrayList the packet
        // takes.
        HologramExample.send(new PacketSyncData(new ArrayList<>(Arrays.asList(holograms))), mc);
    }

    // a panel 3 blocks wide and 2 high, its text read from +z
    static DrawData hologram(int dim, double x, String onCollide) {
        // Top edge at y 66 and plane at z -4.5, starting at the given x.
        DrawData data = new DrawData("panel", dim, x, 66, -4.5, 3, 2);
        data.setOnCollide(onCollide);
        return data;
    }

    static DrawButton button(String command, int x, int y) {
        DrawButton button = new DrawButton();
        button.setDisplayString(command);
        button.setCommand(command);
        button.setX(x);
        button.setY(y);
        // Every test button is 40 by 20, so its middle is at x + 20, y + 10.
        button.setWidth(40);
        button.setHeight(20);
        return button;
    }
}
