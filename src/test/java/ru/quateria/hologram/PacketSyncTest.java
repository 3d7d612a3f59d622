/*
 * Round-trips two fully filled holograms through the packet serializer, as the server and client
 * would. It then checks the channel and that the client's copy equals what was sent, field for
 * field.
 */
package ru.quateria.hologram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.google.gson.Gson;

import cpw.mods.fml.relauncher.Side;

import example.HologramExample;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.data.DrawImage;
import ru.quateria.hologram.data.DrawString;
import ru.quateria.hologram.event.ClientEvent;
import ru.quateria.hologram.packet.PacketSyncData;
import ru.quateria.hologram.packet.PacketSyncDataProvider;

public class PacketSyncTest {
    /**
     * Every field gets a value derived from n so the two holograms differ; for n = 2 that is
     * dimension -2, position (2.5, 66.5, -7.5), size 4.5 by 3.5 and rotation 90.
     */
    private static DrawData hologram(int n) {
        // The check mark puts a character outside ASCII into the name.
        DrawData data = new DrawData("holo " + n + " ✓", -n, 1.25 * n, 64.5 + n, -3.75 * n, 2.5 + n, 1.5 + n);
        data.setRotation(45 * n);
        data.setRotation2(10 * n);
        data.setScale(1.5 * n);
        data.setOnCollide("/warp " + n);
        DrawString text = new DrawString();
        text.setX(3 * n);
        text.setY(4 * n);
        text.setScale(n + 1);
        text.setAlign(n);
        text.setString("line " + n + "\nnext");
        DrawImage image = new DrawImage();
        image.setX(5 * n);
        image.setY(6 * n);
        image.setWidth(7 * n);
        image.setHeight(8 * n);
        image.setUrl("http://127.0.0.1/" + n + ".png");
        // The same string object appears twice, so a list with a repeated element must survive.
        data.setStrings(new ArrayList<>(Arrays.asList(text, text)));
        data.setImages(new ArrayList<>(Arrays.asList(image)));
        data.setButtons(new ArrayList<>(Arrays.asList(Game.button("/b " + n, 9 * n, 10 * n), Game.button("https://x/" + n, n, n))));
        return data;
    }

    @Test
    public void hologramsArriveInClientDataAsSentOnTheModsChannel() throws Exception {
        Game.start(Side.CLIENT);
        ArrayList<DrawData> sent = new ArrayList<>(Arrays.asList(hologram(1), hologram(2)));
        String channel = HologramExample.send(new PacketSyncData(sent), Game.mc);

        assertEquals(Main.MODID, channel);
        assertEquals(PacketSyncData.class, new PacketSyncDataProvider().getPacketClass());
        // The client holds a decoded copy, not the object that was sent.
        assertNotSame(sent.get(0), ClientEvent.clientData.get(0));
        // Gson writes every field, so equal JSON means the holograms are equal, in the same order.
        assertEquals(new Gson().toJson(sent), new Gson().toJson(ClientEvent.clientData));
    }
}
