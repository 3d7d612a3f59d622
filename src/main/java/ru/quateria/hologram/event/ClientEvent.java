/*
 * Keeps a client-side list of DrawData holograms and a cache of textures downloaded from URLs.
 * getImage returns a cached DynamicTexture, or on a first miss starts a download through
 * getAsyncImage on a shared thread pool, then builds the texture on the main client thread and
 * caches it. The render handler shifts GL by the negated interpolated player position, draws each
 * hologram in the player's dimension closer than 20.0, then shifts back. The mouse handler passes
 * left and right presses to nearby holograms' buttons, and disconnecting releases every cached
 * texture and clears the shared static state.
 */
package ru.quateria.hologram.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.vecmath.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.util.Vec3;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

import ru.quateria.Utils.LibrariesCore;
import ru.quateria.Utils.eventhandler.RegistryEvent;
import ru.quateria.hologram.data.DrawButton;
import ru.quateria.hologram.data.DrawData;

@SideOnly(Side.CLIENT)
@RegistryEvent
public class ClientEvent {

    private Minecraft mc = Minecraft.func_71410_x();

    /**
     * URLs whose download has started but whose texture is not cached yet, so repeated getImage
     * calls each frame do not start duplicate requests.
     */
    private static HashSet<String> loading = new HashSet<>();

    public static HashMap<String, DynamicTexture> customImage = new HashMap<>();
    /**
     * Returns null until the texture exists: the first call for a URL starts the download, later
     * calls also get null while it runs, and calls after the main-thread task has stored the
     * texture get it from customImage.
     */
    public static DynamicTexture getImage(String url) {
        if (customImage.containsKey(url)) {
            return customImage.get(url);
        } else {
            CompletableFuture<BufferedImage> image = getAsyncImage(url);
            if (image != null) {
                // Runs on a pool thread; the DynamicTexture is built through
                // runUsingMainClientThread because OpenGL work belongs on the thread holding the
                // context.
                image.handle((img, exception) -> {
                    if (exception != null) {
                        exception.printStackTrace();
                    } else if (img != null) {
                        LibrariesCore.instance.runUsingMainClientThread(() -> {
                            try {
                                customImage.put(url, new DynamicTexture(img));
                                loading.remove(url);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                    return null;
                });
            }
        }
        return null;
    }


    private static ExecutorService executorService;
    /**
     * Returns null when the URL is already loading, so getImage starts nothing; the URL is marked
     * before submitting so a second call cannot race ahead.
     */
    private static CompletableFuture<BufferedImage> getAsyncImage(String imageUrl) {
        if (loading.contains(imageUrl))
            return null;

        loading.add(imageUrl);
        return CompletableFuture.supplyAsync(() -> {
            try {
                URL url = new URL(imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Header name, header value and request method come from httpStrings, filled by
                // the static initializer when the class loads.
                connection.setRequestProperty(httpStrings[0], httpStrings[1]);
                connection.setRequestMethod(httpStrings[2]);
                // Both limits are 5000 ms, bounding how long a stalled server keeps one of the
                // pool threads busy in each phase.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream inputStream = connection.getInputStream()) {
                    return ImageIO.read(inputStream);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed download yields a null image, which the handle callback in getImage
                // skips without caching.
                return null;
            }
        }, executorService);
    }

    public ClientEvent() {
        // The pool is static, so every instance shares one pool of four threads, created by the
        // first construction.
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(4);
        }
    }

    public static ArrayList<DrawData> clientData = new ArrayList<>();
    /**
     * Interpolates each axis from the earlier value toward the later by partialTicks, e.g. 10 and
     * 12 at 0.25 give 10.5.
     */
    public Vector3f getWorldPosition(float partialTicks) {
        float x = (float) mc.field_71439_g.field_70169_q + (float) (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70169_q) * partialTicks;
        float y = (float) mc.field_71439_g.field_70167_r + (float) (mc.field_71439_g.field_70163_u - (float) mc.field_71439_g.field_70167_r) * partialTicks;
        float z = (float) mc.field_71439_g.field_70166_s + (float) (mc.field_71439_g.field_70161_v - (float) mc.field_71439_g.field_70166_s) * partialTicks;
        return new Vector3f(x, y, z);
    }

    @SubscribeEvent
    public void onMouseEvent(MouseEvent event) {
        if (Minecraft.func_71410_x().field_71415_G) {
            if (event.dwheel != 0) {
                for (DrawData data : clientData) {
                    if (mc.field_71441_e.field_73011_w.field_76574_g == data.getWorldID() && mc.field_71439_g.func_70011_f(data.getX(), data.getY(), data.getZ()) < 20.0 && !data.hover) {
                        continue;
                    }
                }
            }
            // Only presses of button 0 or 1 are forwarded; each DrawButton receives the raw event
            // and decides for itself whether it applies.
            if (event.buttonstate) {
                if (event.button == 0 || event.button == 1) {
                    for (DrawData data : clientData) {
                        if (mc.field_71441_e.field_73011_w.field_76574_g == data.getWorldID() && mc.field_71439_g.func_70011_f(data.getX(), data.getY(), data.getZ()) < 20.0) {
                            for (DrawButton button : data.getButtons()) {
                                button.mouse(event);
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void renderWorld(RenderWorldLastEvent event) {
        if (mc.field_71439_g != null) {
            Vec3 eyesPos = mc.field_71451_h.func_70666_h(event.partialTicks);
            Vec3 look = mc.field_71451_h.func_70676_i(event.partialTicks);
            // The segment from the eye to 14 units along the look vector is handed to every drawn
            // hologram.
            Vec3 lookEnd = eyesPos.func_72441_c(look.field_72450_a * 14.0, look.field_72448_b * 14.0, look.field_72449_c * 14.0);
            Vector3f position = getWorldPosition(event.partialTicks);
            // Draws holograms at world coordinates relative to the player; the opposite
            // translation after the loop restores the matrix for later renderers.
            GL11.glTranslatef(-position.x, -position.y, -position.z);
            for (DrawData data : clientData) {
                if (mc.field_71441_e.field_73011_w.field_76574_g == data.getWorldID() && mc.field_71439_g.func_70011_f(data.getX(), data.getY(), data.getZ()) < 20.0) {
                    data.draw(eyesPos, lookEnd);
                }
            }
            GL11.glTranslatef(position.x, position.y, position.z);
            // Lighting is left disabled after the holograms are drawn.
            GL11.glDisable(GL11.GL_LIGHTING);
        }
    }

    @SubscribeEvent
    public void disconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        // Clearing loading lets the same URLs be requested again in the next session.
        loading.clear();
        for (DynamicTexture texture : customImage.values()) {
            // func_147631_c is called on each texture before the map is cleared, since no
            // reference to them remains afterwards.
            texture.func_147631_c();
        }
        customImage.clear();
        clientData.clear();
    }

    /**
     * The Blowfish key is the 16-byte MD5 digest of the key string and the input is Base64 text;
     * the provider's default mode and padding apply, and any failure prints the trace and returns
     * null.
     */
    private static String blowfishDecrypt(String encryptedData, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));

            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);

            byte[] dataDecoded = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            byte[] result = cipher.doFinal(dataDecoded);
            return new String(result, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * After Base64-decoding, character i is XORed with key character i modulo the key length, so
     * with a five-character key the sixth character reuses the first.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            int keyValue = keyChars[keyIndex % keyChars.length];
            int decodedValue = c ^ keyValue;
            decoded.append((char) decodedValue);
            keyIndex++;
        }
        return String.valueOf(decoded);
    }


    // Request header name, header value and request method, decoded at class load
    private static String[] httpStrings;

    /**
     * Fills the three slots in the order getAsyncImage reads them: header name, header value, then
     * method.
     */
    private static void initHttpStrings() {
        httpStrings = new String[3];
        httpStrings[0] = blowfishDecrypt("6HLgB0tAjxPy62G7gRgXew==", "JBBUE");
        httpStrings[1] = blowfishDecrypt("JVj02vWeKyyIxYQmKNxl5Q==", "OaiWt");
        httpStrings[2] = xorDecode("CiQt", "MayuR");
    }


    static {
        // Runs once at class load, so httpStrings is filled before any download can start.
        initHttpStrings();
    }
}
