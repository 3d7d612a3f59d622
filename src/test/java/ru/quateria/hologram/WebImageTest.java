/*
 * Runs a small HTTP server on the loopback address that serves one 2 by 2 PNG, answers 404 for
 * every other path and logs each request. Each test resets the game and sends a hologram whose
 * images point at that server. It then draws frames to start the downloads and ticks the game to
 * turn them into textures. ClientEvent's image and hologram maps are static, so the @After step
 * posts a disconnect to empty them, and the last test examines what that disconnect does.
 */
package ru.quateria.hologram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;

import example.HologramExample;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import org.lwjgl.opengl.GL11;

import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.data.DrawImage;
import ru.quateria.hologram.event.ClientEvent;

// Web images from a server on this machine, and what a disconnect does to them.
public class WebImageTest {
    /**
     * One server serves the whole class and is stopped after the last test.
     */
    private static HttpServer server;
    /**
     * Holds the scheme, the loopback host and the port the system picked; paths are appended to
     * it.
     */
    private static String base;
    // each request: its method, User-Agent and path
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", (HttpExchange exchange) -> {
            String path = exchange.getRequestURI().getPath();
            // The server's thread writes this list while the test reads it, hence the
            // copy-on-write list.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("User-Agent") + " " + path);
            // Only /image.png has a body; a length of -1 tells the server that no body follows,
            // which gives an empty 404.
            byte[] body = path.equals("/image.png") ? png.toByteArray() : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void start() throws Exception {
        Game.start(Side.CLIENT);
        // Cleared after start so the counts below cover only this test's requests.
        requests.clear();
    }

    @After
    public void disconnect() {
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
    }

    private static DrawData withImages(String... paths) {
        DrawData data = Game.hologram(0, 10.5, "");
        for (String path : paths) {
            DrawImage image = new DrawImage();
            // An empty path stays empty rather than becoming the server's root address.
            image.setUrl(path.isEmpty() ? "" : base + path);
            data.getImages().add(image);
        }
        return data;
    }

    // frames without a tick until the server has answered, then a while longer
    private static void framesUntilRequested(int count) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 5000; requests.size() < count && System.currentTimeMillis() < until; ) {
            MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1));
            Thread.sleep(20);
        }
        Thread.sleep(300);
    }

    private static DynamicTexture tickUntilLoaded(String url) throws InterruptedException {
        // Ticks the game until the texture appears or five seconds pass, and returns null on
        // timeout.
        for (long until = System.currentTimeMillis() + 5000; !ClientEvent.customImage.containsKey(url) && System.currentTimeMillis() < until; ) {
            Game.mc.func_71411_J();
            Thread.sleep(20);
        }
        return ClientEvent.customImage.get(url);
    }

    @Test
    public void imageIsFetchedOnceAndBecomesATextureOnTheTickThenIsBound() throws Exception {
        Game.receive(withImages("/image.png"));
        HologramExample.frame(Game.mc);
        framesUntilRequested(1);
        assertTrue("no texture before the tick", ClientEvent.customImage.isEmpty());

        DynamicTexture texture = tickUntilLoaded(base + "/image.png");
        assertNotNull(texture);
        HologramExample.frame(Game.mc);
        HologramExample.frame(Game.mc);
        // The last bound texture is the downloaded one's id, so drawing uses it.
        assertEquals(texture.func_110552_b(), GL11.boundTexture);
        // Exactly one GET, with a Mozilla User-Agent, despite several frames.
        assertEquals(Collections.singletonList("GET Mozilla/5.0 /image.png"), requests);
    }

    @Test
    public void failingAddressLeavesNoTextureAndEmptyUrlFetchesNothing() throws Exception {
        Game.receive(withImages("/missing.png"));
        HologramExample.frame(Game.mc);
        framesUntilRequested(1);
        HologramExample.frame(Game.mc);
        // A 404 leaves no texture, even after another frame.
        assertTrue(ClientEvent.customImage.isEmpty());
        assertEquals(Collections.singletonList("GET Mozilla/5.0 /missing.png"), requests);

        // a fetch of "" would fail with a stack trace, as the one above did
        Game.receive(withImages(""));
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Autoflush is on so any output lands in the buffer at once, and the finally block
        // restores the real stream even if the frame throws.
        System.setErr(new PrintStream(errors, true));
        try {
            HologramExample.frame(Game.mc);
            Thread.sleep(300);
        } finally {
            System.setErr(err);
        }
        assertEquals("", errors.toString());
        // No request went out for the empty URL.
        assertEquals(1, requests.size());
    }

    @Test
    public void disconnectDeletesTexturesAndClearsImagesLoadsAndHolograms() throws Exception {
        Game.receive(withImages("/image.png", "/missing.png"));
        HologramExample.frame(Game.mc);
        // Both requests were answered: one with the image and one with a 404.
        framesUntilRequested(2);
        DynamicTexture texture = tickUntilLoaded(base + "/image.png");
        disconnect();
        // The disconnect marked the loaded texture as deleted.
        assertTrue(texture.deleted);
        assertTrue(ClientEvent.customImage.isEmpty());
        assertTrue(ClientEvent.clientData.isEmpty());

        // the failed load no longer stands in the way of the same address
        Game.receive(withImages("/missing.png"));
        HologramExample.frame(Game.mc);
        framesUntilRequested(3);
        // A third request shows that the same address was fetched again.
        assertEquals(3, requests.size());
    }
}
