// The example: plays the host's part for the mod outside a Forge client, with the stand-ins of stubs/. It loads
// the mod as FML does, plays the server sending the holograms of a JSON file, then the player and the game
// loop, and prints after each step what the mod did, as the stand-ins kept it.
package example;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.opengl.GL11;

import ru.quateria.hologram.Main;
import ru.quateria.hologram.data.DrawButton;
import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.data.DrawImage;
import ru.quateria.hologram.event.ClientEvent;
import ru.quateria.hologram.packet.PacketSyncData;
import ru.quateria.hologram.packet.PacketSyncDataProvider;
import ru.quateria.hologram.packet.PacketSyncDataSerializer;

public class HologramExample {
    public static void main(String[] args) throws Exception {
        Loader.load(Main.class, Side.CLIENT);
        System.out.println("loaded " + Main.MODNAME + " " + Main.VERSION + " on the client, proxy " + Main.proxy.getClass().getSimpleName());

        ArrayList<DrawData> holograms;
        try (Reader reader = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            holograms = new Gson().fromJson(reader, new TypeToken<ArrayList<DrawData>>() {}.getType());
        }
        Minecraft mc = Minecraft.func_71410_x();
        String channel = send(new PacketSyncData(holograms), mc);
        System.out.println("received on channel " + channel + ": " + ClientEvent.clientData.size() + " holograms");

        DrawData first = ClientEvent.clientData.get(0);
        EntityClientPlayerMP player = join(mc, first.getWorldID());
        lookAt(player, first, first.getButtons().get(0), 3);
        System.out.println("player in dimension " + first.getWorldID() + ", 3 blocks before the button \"" + first.getButtons().get(0).getDisplayString() + "\"");

        long until = System.currentTimeMillis() + 5000;
        do {
            frame(mc);
            Thread.sleep(50);
        } while (!imagesArrived() && System.currentTimeMillis() < until);
        frame(mc);
        System.out.println("frame: text drawn " + mc.field_71466_p.drawn);
        for (DrawData data : ClientEvent.clientData) {
            for (DrawButton button : data.getButtons()) {
                Boolean hovered = hovered(button);
                System.out.println("  button \"" + button.getDisplayString() + "\" of " + data.getName() + ": "
                        + (hovered == null ? "not drawn" : hovered ? "hovered" : "normal"));
            }
        }
        for (Map.Entry<String, DynamicTexture> image : ClientEvent.customImage.entrySet()) {
            System.out.println("  image " + image.getKey() + " loaded as texture " + image.getValue().func_110552_b());
        }
        System.out.println("  images loaded: " + ClientEvent.customImage.size() + ", texture last bound: " + GL11.boundTexture);

        boolean cancelled = MinecraftForge.EVENT_BUS.post(new MouseEvent(0, true, 0));
        System.out.println("left click: chat sent " + player.sentChat + ", click cancelled " + cancelled);

        lookAt(player, first, first.getButtons().get(0), 0);
        frame(mc);
        System.out.println("walked into " + first.getName() + ": chat sent " + player.sentChat);

        ArrayList<DynamicTexture> textures = new ArrayList<>(ClientEvent.customImage.values());
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        int deleted = 0;
        for (DynamicTexture texture : textures) {
            deleted += texture.deleted ? 1 : 0;
        }
        System.out.println("disconnected: " + deleted + " of " + textures.size() + " textures deleted, " + ClientEvent.customImage.size()
                + " images and " + ClientEvent.clientData.size() + " holograms left");
        // the mod's image loader keeps threads that never end
        System.exit(0);
    }

    // the server writes the packet on the provider's channel; the client reads the channel, then the packet, and
    // receives it
    public static String send(PacketSyncData packet, Minecraft mc) {
        PacketSyncDataSerializer serializer = new PacketSyncDataSerializer();
        ByteBuf buf = Unpooled.buffer();
        serializer.serialize_String_Generic(new PacketSyncDataProvider().modid(), buf);
        serializer.serialize(packet, buf);
        String channel = serializer.unserialize_String_Generic(buf);
        serializer.unserialize(buf).onReceive(mc);
        return channel;
    }

    // a player in the game, in the given dimension, the game having the mouse
    public static EntityClientPlayerMP join(Minecraft mc, int dimension) {
        EntityClientPlayerMP player = new EntityClientPlayerMP();
        mc.field_71439_g = player;
        mc.field_71451_h = player;
        mc.field_71415_G = true;
        mc.field_71441_e.field_73011_w.field_76574_g = dimension;
        return player;
    }

    // stands the player the given blocks before a button, on the side the hologram's text reads from, looking at it
    public static void lookAt(EntityClientPlayerMP player, DrawData data, DrawButton button, double blocks) {
        double unit = 0.01125 * data.getScale(), rad = Math.toRadians(data.getRotation());
        double along = unit * (button.getX() + button.getWidth() / 2.0);
        double x = data.getX() + along * Math.cos(rad), z = data.getZ() + along * Math.sin(rad);
        double y = data.getY() - unit * (button.getY() + button.getHeight() / 2.0);
        player.func_70107_b(x - blocks * Math.sin(rad), y, z + blocks * Math.cos(rad));
        player.look = Vec3.func_72443_a(Math.sin(rad), 0, -Math.cos(rad));
    }

    // a frame: the world drawn, then the game loop's tick
    public static void frame(Minecraft mc) {
        mc.field_71466_p.drawn.clear();
        Tessellator.field_78398_a.vertices.clear();
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(1.0F));
        mc.func_71411_J();
    }

    // whether the last frame drew the button from the hovered row of widgets.png (v 86 of 256), null if not drawn
    public static Boolean hovered(DrawButton button) {
        for (double[] vertex : Tessellator.field_78398_a.vertices) {
            if (vertex[0] == button.getX() && vertex[1] == button.getY() && !Double.isNaN(vertex[4])) {
                return vertex[4] * 256 == 86;
            }
        }
        return null;
    }

    private static boolean imagesArrived() {
        for (DrawData data : ClientEvent.clientData) {
            for (DrawImage image : data.getImages()) {
                if (data.getWorldID() == Minecraft.func_71410_x().field_71441_e.field_73011_w.field_76574_g && !image.getUrl().isEmpty()
                        && !ClientEvent.customImage.containsKey(image.getUrl())) {
                    return false;
                }
            }
        }
        return true;
    }
}
