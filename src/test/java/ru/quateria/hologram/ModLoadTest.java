/*
 * Loads the mod on each side and checks what loading set up: the instance and proxy fields, the
 * mod's constants, and whether the client handler answers rendering on the Forge bus and
 * disconnection on FML's bus. Received holograms land in the same static list on both sides, but
 * only the client is expected to draw them and clear them.
 */
package ru.quateria.hologram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;

import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

import ru.quateria.hologram.client.ClientProxy;
import ru.quateria.hologram.common.CommonProxy;
import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.data.DrawString;
import ru.quateria.hologram.event.ClientEvent;

public class ModLoadTest {
    private static DrawData withText() {
        DrawData data = Game.hologram(0, 10.5, "");
        DrawString text = new DrawString();
        text.setString("hi");
        text.setScale(1);
        data.getStrings().add(text);
        return data;
    }

    @Test
    public void clientGetsClientProxyAndClientEventOnBothBuses() throws Exception {
        // Cleared first so the next assertion shows that loading filled it in, rather than an
        // earlier test.
        Main.instance = null;
        Game.start(Side.CLIENT);
        assertSame(Main.class, Main.instance.getClass());
        assertSame(ClientProxy.class, Main.proxy.getClass());
        assertEquals("hologram", Main.MODID);
        assertEquals("hologram", Main.MODNAME);
        assertEquals("1.1.1", Main.VERSION);

        Game.receive(withText());
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1));
        // The font renderer records each string drawn, and Game.start emptied that record, so
        // index 0 is this hologram's text.
        assertEquals("hi", Game.mc.field_71466_p.drawn.get(0).text);
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        assertTrue(ClientEvent.clientData.isEmpty());
    }

    @Test
    public void dedicatedServerGetsCommonProxyAndNothingClientSide() throws Exception {
        Game.start(Side.SERVER);
        assertSame(CommonProxy.class, Main.proxy.getClass());

        // Receiving calls the packet directly, so the list fills even on a dedicated server.
        Game.receive(withText());
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1));
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        assertTrue(Game.mc.field_71466_p.drawn.isEmpty());
        // Nothing was drawn, and the disconnect left the received hologram in place.
        assertEquals(1, ClientEvent.clientData.size());
    }
}
