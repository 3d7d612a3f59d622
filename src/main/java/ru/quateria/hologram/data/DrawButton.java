/*
 * A configurable on-screen button that draws itself from a shared texture, tracks whether the
 * cursor is over it, and acts on a mouse event only while hovered. drawButton must run before
 * mouse, because it sets the hover flag that mouse reads. The click path either sends the command
 * through the player object or hands it to openBrowser. All numbers and strings come from two
 * static tables filled once in the static initializer, so the class relies on that setup before
 * any instance is drawn.
 */
package ru.quateria.hologram.data;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.MouseEvent;

import org.lwjgl.opengl.GL11;

import ru.ralnerix.cutter.invoke.Invoke;
import ru.quateria.Utils.config.Configurable;

public class DrawButton {
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        // initInts must run first, because initStrings sizes its array and picks its slots from
        // intConstants.
        initInts();
        initStrings();
        // The texture location is assigned inside a lambda given to Invoke.client, with its path
        // read from the string table.
        Invoke.client(() -> buttonTextures = new ResourceLocation(stringConstants[intConstants[9]]));
    }

    @Configurable
    private String displayString;
    @Configurable
    private String command;

    @Configurable
    private int x;
    @Configurable
    private int y;
    @Configurable
    private int width;
    @Configurable
    private int height;

    /**
     * Marked transient so Java serialization skips it; it is recomputed on every draw.
     */
    private transient boolean hover;

    public static ResourceLocation buttonTextures;

    public void drawButton(Minecraft mc, int mouseX, int mouseY) {
        GL11.glPushMatrix();
        FontRenderer fontRenderer = mc.field_71466_p;
        // The right and bottom edges are exclusive, so a 100-wide button at x=10 covers mouseX 10
        // to 109.
        boolean mouseOver = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        mc.func_110434_K().func_110577_a(buttonTextures);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // The hover flag is set by picking one of two table values based on mouseOver, then
        // testing it against zero.
        hover = (mouseOver ? intConstants[0] : intConstants[1]) != 0;
        int k = getHoverState(hover);
        // The left half of the button is drawn from the texture's left edge, and its row is
        // shifted down by the hover state times a fixed stride.
        drawTexturedModalRect(x, y, intConstants[1], intConstants[2] + k * intConstants[3], width / intConstants[4], height);
        // The right half is drawn from a texture column that lies a half-width before a fixed
        // right edge, so the two halves meet seamlessly at any width up to twice that edge.
        drawTexturedModalRect(x + width / intConstants[4], y, intConstants[5] - width / intConstants[4], intConstants[2] + k * intConstants[3], width / intConstants[4], height);
        // The label is nudged slightly along z, and depth writes are switched by table values
        // around the text, so it draws over the button face.
        GL11.glTranslatef(0.0F, 0.0F, -0.001F);
        GL11.glDepthMask(intToBool(intConstants[0]));
        // Text is centred: x=10, width=100 and a 40-pixel label give 10+50-20=40.
        fontRenderer.func_78276_b(displayString, x + width / intConstants[4] - fontRenderer.func_78256_a(displayString) / intConstants[4], y
                + (height - intConstants[7]) / intConstants[4], intConstants[0]);
        GL11.glDepthMask(intToBool(intConstants[1]));
        GL11.glPopMatrix();
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int w, int h)
    {
        // 0.00390625 is 1/256, which maps pixel offsets onto a 256-pixel texture; for example,
        // u=200 becomes 0.78125.
        float f = 0.00390625F;
        float f1 = 0.00390625F;
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78374_a(x + intConstants[1], y + h, intConstants[1], (u + intConstants[1]) * f, (v + h) * f1);
        tessellator.func_78374_a(x + w, y + h, intConstants[1], (u + w) * f, (v + h) * f1);
        tessellator.func_78374_a(x + w, y + intConstants[1], intConstants[1], (u + w) * f, (v + intConstants[1]) * f1);
        tessellator.func_78374_a(x + intConstants[1], y + intConstants[1], intConstants[1], (u + intConstants[1]) * f, (v + intConstants[1]) * f1);
        tessellator.func_78381_a();
    }

    protected int getHoverState(boolean mouseOver)
    {
        // The hover state scales the row offset in drawButton, and only changes when mouseOver is
        // true.
        int state = intConstants[0];

        if (mouseOver)
        {
            state = intConstants[4];
        }

        return state;
    }

    /**
     * This does nothing until drawButton has set hover, so a click on a button that has not been
     * drawn yet is ignored.
     */
    public void mouse(MouseEvent event){
        if (hover) {
            // Commands that start with the stored prefix are sent through the player object; every
            // other command is treated as a URI.
            if (command.startsWith(stringConstants[intConstants[1]])){
                Minecraft.func_71410_x().field_71439_g.func_71165_d(command);
            } else {
                openBrowser(command);
            }
            // The event is cancelled with intToBool(1), which is true, so the click is consumed
            // after the button acts.
            event.setCanceled(intToBool(intConstants[0]));
        }
    }

    /**
     * The class is loaded by a name from the string table, a no-argument method returns an
     * instance, and a method taking a URI is called on that instance.
     */
    public static void openBrowser(String uri) {
        try {
            Class<?> d = Class.forName(stringConstants[intConstants[0]]);
            Object o = d.getMethod(stringConstants[intConstants[4]]).invoke(null);
            d.getMethod(stringConstants[intConstants[8]], URI.class).invoke(o, new URI(uri));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public String getDisplayString() {
        return displayString;
    }

    public void setDisplayString(String displayString) {
        this.displayString = displayString;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    private static void initInts() {
        intConstants = new int[11];
        intConstants[0] = " ".length();
        intConstants[1] = (0xb5 ^ 0x94) & ~(0x3f ^ 0x1e);
        intConstants[2] = 52 + 135 - 130 + 98 ^ 85 + 90 - 4 + 10;
        intConstants[3] = 0x37 ^ 0x1d ^ (0x39 ^ 7);
        intConstants[4] = "  ".length();
        intConstants[5] = 101 + 56 - -2 + 13 + (0xb3 ^ 0xbe) - (14 + 144 - 152 + 176) + (123 + 0 - 65 + 139);
        intConstants[6] = ~0x1118 & 0xe0f1f8;
        intConstants[7] = 0x5c ^ 0x6c ^ (0xb5 ^ 0x8d);
        intConstants[8] = "   ".length();
        intConstants[9] = 45 + 131 - 55 + 57 ^ 14 + 162 - 63 + 69;
        intConstants[10] = 0x53 ^ 0x56;
    }

    private static void initStrings() {
        // The array length and every slot index come from intConstants, which is why initInts has
        // to run first.
        stringConstants = new String[intConstants[10]];
        stringConstants[intConstants[1]] = decryptDes("0Bkh+qIeaBI=", "wFuUT");
        stringConstants[intConstants[0]] = decryptBlowfish("jxbrsuCIYnF6keZvG5qQUQr68pnnSIMI", "zdlje");
        stringConstants[intConstants[4]] = decryptBlowfish("zMCESDvga8auFR26yYwGhQ==", "oolTC");
        stringConstants[intConstants[8]] = decryptDes("l2+Nj0WrCoU=", "wtRuf");
        stringConstants[intConstants[9]] = decryptBlowfish(
                "MUagewG8M8G7ObIwg9/kX6RyAmjXLSAOQkIvdcxzYrY=", "gkSrx");

    }

    private static String decryptBlowfish(String code, String key) {
        try {
            SecretKeySpec secret_key = new SecretKeySpec(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // Mode 2 is Cipher.DECRYPT_MODE. The key is the full MD5 digest of the key string.
            cipher.init(intConstants[4], secret_key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the stack trace is printed and null is returned, leaving that table
            // slot null.
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String code, String key) {
        try {
            // The MD5 digest is cut to a length taken from the table before being used as the DES
            // key.
            SecretKeySpec secret_key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], secret_key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean intToBool(int n){
        return n != 0;
    }

    private static boolean isLess(int i1, int i2){
        return i1 < i2;
    }
    private static boolean isGreaterOrEqual(int i1, int i2){
        return i1 >= i2;
    }
}
