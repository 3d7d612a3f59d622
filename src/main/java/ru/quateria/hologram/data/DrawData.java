/*
 * Describes one configurable in-world panel and renders it each frame. draw builds an axis-aligned
 * box once from position, width, height and yaw, skips rendering when both box corners are out of
 * range, and applies the panel's transforms. It sends the onCollide text through the player when
 * their bounding box touches the panel, then draws a translucent backing and the child images,
 * strings and buttons. target maps the look ray's hit on that box into panel units, which draw
 * hands to buttons as the cursor. box is null until the first draw, and target depends on it.
 */
package ru.quateria.hologram.data;

import com.google.common.collect.Lists;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;

import org.lwjgl.opengl.GL11;

import ru.quateria.Utils.config.Configurable;

public class DrawData {
    @Configurable
    private String name;
    @Configurable
    private double x, y, z;
    @Configurable
    private double width, height;
    @Configurable
    private int rotation = 0;
    @Configurable
    private int rotation2 = 0;
    @Configurable
    private int worldID;
    @Configurable
    private List<DrawString> strings = Lists.newArrayList();
    @Configurable
    private List<DrawImage> images = Lists.newArrayList();
    @Configurable
    private List<DrawButton> buttons = Lists.newArrayList();
    @Configurable
    private double scale = 1;
    @Configurable
    private String onCollide;

    /**
     * Earliest time in milliseconds after which the collide action may fire again; draw sets it to
     * now plus 5000, giving a five-second cooldown.
     */
    transient long ctimer;
    /**
     * Built once on the first draw and reused for distance culling, player collision and ray
     * targeting.
     */
    transient AxisAlignedBB box;
    /**
     * While true, the next draw rebuilds box, v1 and v2 and validates onCollide, then clears it.
     */
    transient boolean first = true;
    /**
     * Minimum and maximum corners of box, used only to measure distance from the eyes.
     */
    transient Vec3 v1, v2;

    /**
     * Lookup table used for indices, GL enums, shift amounts and masks throughout the class;
     * filled before texts because initStrings indexes with it.
     */
    private static int[] constants;
    private static String[] texts;
    /**
     * True during a frame when the look ray hits the panel's box.
     */
    public transient boolean hover;

    static {
        initConstants();
        initStrings();
    }

    /**
     * Builds a panel at the given block position and dimension; onCollide starts from the first
     * texts slot and is checked on the first draw.
     */
    public DrawData(String name, int dim, double x, double y, double z, double width, double height) {
        this.onCollide = texts[constants[0]];
        this.name = name;
        this.worldID = dim;
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * box, v1 and v2 are built only on the first draw, so moving or resizing later needs
     * setFirst(true) for culling, collision and targeting to follow.
     */
    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setWorldID(int dim) {
        this.worldID = dim;
    }

    public void setStrings(List<DrawString> strings) {
        this.strings = strings;
    }

    public void setImages(List<DrawImage> images) {
        this.images = images;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setOnCollide(String value) {
        this.onCollide = value;
    }

    public void setButtons(List<DrawButton> buttons) {
        this.buttons = buttons;
    }

    public String getName() {
        return name;
    }

    public int getRotation() {
        return rotation;
    }

    public int getRotation2() { return rotation2 ; }

    private static void initConstants() {
        constants = new int[14];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = GL11.GL_BLEND;
        constants[3] = GL11.GL_LIGHTING;
        constants[4] = -1;
        constants[5] = 24;
        constants[6] = 255;
        constants[7] = 16;
        constants[8] = 8;
        constants[9] = GL11.GL_TEXTURE_2D;
        constants[10] = GL11.GL_SRC_ALPHA;
        constants[11] = GL11.GL_ONE_MINUS_SRC_ALPHA;
        constants[12] = Cipher.DECRYPT_MODE;
        constants[13] = 3;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Slots are filled at indices 0, 1 and constants[12], which is Cipher.DECRYPT_MODE (2), so all
     * three entries of the array are written.
     */
    private static void initStrings() {
        texts = new String[constants[13]];
        texts[constants[0]] = decodeXor("", "");
        texts[constants[1]] = decryptDes("ipJ2K41RTo4=", "tRmQe");
        texts[constants[12]] = decryptDes("cric9DdnGRE=", "VhGkz");
    }

    /**
     * Leaves position and size at zero and takes onCollide from the third texts slot.
     */
    public DrawData() {
        this.onCollide = texts[constants[12]];
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    public AxisAlignedBB getBox() {
        return this.box;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public void draw(Vec3 eyesPos, Vec3 lookEnd) {
        if (isNonZero(first ? constants[1] : constants[0])) {
            first = constants[0] != 0;
            // Keeps onCollide only when it is non-empty and starts with the second texts entry;
            // otherwise collision never fires.
            if (!isNonZero(onCollide.length()) || isZero((onCollide.startsWith(texts[constants[1]])) ? constants[1] : constants[0]))
                onCollide = null;

            // The box spans from the origin to the far end of the width rotated by yaw in the x-z
            // plane; for rotation 90, x = z = 0 and width 2, endX is about 0 and endZ is 2, so the
            // box is x 0..0, z 0..2, and y from y - height up to y.
            double rad = rotation * (Math.PI / 180D);
            double endX = x + ((x + width) - x) * Math.cos(rad) - constants[0] * Math.sin(rad);
            double endZ = z + ((x + width) - x) * Math.sin(rad) + constants[0] * Math.cos(rad);

            box = AxisAlignedBB.func_72330_a(Math.min(endX, x), y - height, Math.min(endZ, z), Math.max(endX, x), y, Math.max(endZ, z));
            v1 = Vec3.func_72443_a(box.field_72340_a, box.field_72338_b, box.field_72339_c);
            v2 = Vec3.func_72443_a(box.field_72336_d, box.field_72337_e, box.field_72334_f);
        }

        // Rendering is skipped only when both corners are beyond getDistance; one near corner is
        // enough to draw a long panel.
        if (isPositive(Double.compare(eyesPos.func_72438_d(v1), getDistance())) && isPositive(Double.compare(eyesPos.func_72438_d(v2), getDistance())))
            return;

        long currentTime = System.currentTimeMillis();

        // These transforms are not inside a push/pop, so the exact inverse sequence at the end of
        // this method must stay in reverse order.
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(180, 0, 1, 0);

        GL11.glRotatef(-rotation, 0, 1, 0);
        GL11.glRotatef(-rotation2, 1, 0, 0);

        Vec3 vec = target(eyesPos, lookEnd);
        // Long.compare is positive only when the cooldown has strictly passed.
        if (onCollide != null && isPositive(Long.compare(currentTime, ctimer))) {
            if (Minecraft.func_71410_x().field_71439_g.field_70121_D != null) {
                if (isNonZero(Minecraft.func_71410_x().field_71439_g.field_70121_D.func_72326_a(this.box) ? constants[1] : constants[0])) {
                    Minecraft.func_71410_x().field_71439_g.func_71165_d(onCollide);
                    ctimer = currentTime + 5000;
                }
            }
        }

        GL11.glPushMatrix();
        // Depth writes off, blending on and lighting off so the translucent layers overlay without
        // hiding each other; all three are restored before the pop.
        GL11.glDepthMask(constants[0] != 0);
        GL11.glEnable(constants[2]);
        GL11.glDisable(constants[3]);
        // Converts child drawing units to blocks; target divides by the same factor so cursor
        // coordinates match.
        double s = 0.01125 * scale;

        //draw rect
        if (width != 0D && height != 0D) {
            GL11.glRotatef(-180, 0, 1, 0);
            // Half-transparent black backing (alpha 0x80) drawn facing one way, then repeated
            // after turning back so both sides show.
            drawRect(width, 0D, 0D, -height, 0x80000000);

            GL11.glRotatef(180, 0, 1, 0);
            //shift slightly along z before drawing the second side
            GL11.glTranslatef(0, 0, -0.001F);
            drawRect(0D, 0D, -width, -height, 0x80000000);
        }

        // Negating x and y makes child coordinates grow rightward and downward like screen space.
        GL11.glScaled(-s, -s, s);
        hover = isNonZero((vec != null) ? constants[1] : constants[0]);

        //draw images
        for (DrawImage img : images) {
            img.draw();
        }

        //draw string
        for (DrawString str : strings) {
            str.draw();
        }

        //draw buttons
        for (DrawButton btn : buttons) {
            // Buttons receive -1, -1 as the cursor when the panel is not looked at.
            btn.drawButton(Minecraft.func_71410_x(), (vec == null) ? constants[4] : (int) vec.field_72450_a, (vec == null) ? constants[4] : (int) vec.field_72448_b);
        }

        GL11.glEnable(constants[3]);
        GL11.glDisable(constants[2]);
        GL11.glDepthMask(constants[1] != 0);

        GL11.glPopMatrix();

        // Undoes the earlier rotations and translation in reverse order, returning the matrix to
        // its state on entry.
        GL11.glRotatef(rotation2, 1, 0, 0);
        GL11.glRotatef(rotation, 0, 1, 0);

        GL11.glRotatef(180, 0, 1, 0);
        GL11.glTranslated(-x, -y, -z);
    }

    public double getX() {
        return this.x;
    }

    /**
     * After the swaps x >= x2 and y >= y2, giving a fixed corner order for the four vertices.
     * color is ARGB: 0x80000000 yields alpha 128/255 (about 0.5) and zero red, green and blue.
     */
    public static void drawRect(double x, double y, double x2, double y2, int color) {
        if (isNegative(Double.compare(x, x2))) {
            double tmp = x;
            x = x2;
            x2 = tmp;
        }

        if (isNegative(Double.compare(y, y2))) {
            double tmp = y;
            y = y2;
            y2 = tmp;
        }

        float alpha = (color >> constants[5] & constants[6]) / 255.0F;
        float red = (color >> constants[7] & constants[6]) / 255.0F;
        float green = (color >> constants[8] & constants[6]) / 255.0F;
        float blue = (color & constants[6]) / 255.0F;
        Tessellator tessellator = Tessellator.field_78398_a;
        GL11.glEnable(constants[2]);
        // Texturing is turned off so the quad is a flat color, and turned back on after drawing.
        GL11.glDisable(constants[9]);
        GL11.glBlendFunc(constants[10], constants[11]);
        GL11.glColor4f(red, green, blue, alpha);
        tessellator.func_78382_b();
        tessellator.func_78377_a(x, y2, 0.0D);
        tessellator.func_78377_a(x2, y2, 0.0D);
        tessellator.func_78377_a(x2, y, 0.0D);
        tessellator.func_78377_a(x, y, 0.0D);
        tessellator.func_78381_a();
        GL11.glEnable(constants[9]);
        GL11.glDisable(constants[2]);
    }

    public double getY() {
        return this.y;
    }

    public double getZ() {
        return this.z;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    public List<DrawString> getStrings() {
        return this.strings;
    }

    public List<DrawImage> getImages() {
        return this.images;
    }

    public double getScale() {
        return this.scale;
    }

    /**
     * View range grows with panel width: width 2 gives 7 * 2 + 40 = 54 blocks.
     */
    public double getDistance() {
        return 7D * width + 40D;
    }

    public int getWorldID() {
        return this.worldID;
    }

    public void setRotation2(int rot) {
        this.rotation2 = rot;
    }

    /**
     * Intersects the segment src to lookEnd with box, so it needs box from a prior draw, and
     * returns null on a miss. The hit is made relative to the panel origin and divided by 0.01125
     * * scale; y is negated to point downward.
     */
    public Vec3 target(Vec3 src, Vec3 lookEnd) {
        MovingObjectPosition mop = this.box.func_72327_a(src, lookEnd);
        if (mop != null) {
            Vec3 hit = mop.field_72307_f;
            hit = hit.func_72441_c(-x, -y, -z);
            double x = hit.field_72450_a;
            double y = hit.field_72448_b;
            double z = hit.field_72449_c;
            x /= 0.01125D * scale;
            x = Math.abs(x);
            y = -hit.field_72448_b;
            y /= 0.01125D * scale;
            z /= 0.01125D * scale;
            z = Math.abs(z);

            // When the panel runs along one axis the hit offset on the other axis is exactly zero,
            // so the nonzero axis is copied across. With scale 1 and offset (0.45, -0.225, 0), x =
            // 40, y = 20, and z becomes 40.
            if (hit.field_72450_a == 0D)
                x = z;
            if (hit.field_72449_c == 0D)
                z = x;

            return Vec3.func_72443_a(x, y, z);

        }

        return null;
    }

    public String getOnCollide() {
        return this.onCollide;
    }

    public List<DrawButton> getButtons() {
        return this.buttons;
    }

    public boolean isHover() {
        return hover;
    }

    /**
     * The key is the first 8 bytes (constants[8]) of the MD5 digest of the UTF-8 key text, used
     * with the provider's default DES transformation. Any failure prints the stack trace and
     * returns null.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[12], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setCtimer(long ctimer) {
        this.ctimer = ctimer;
    }

    public long getCtimer() {
        return this.ctimer;
    }

    /**
     * Base64-decodes the input, then XORs each character with the key, cycling through the key
     * characters.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int index = constants[0]; index < length; ++index) {
            char c = chars[index];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    public void setV1(Vec3 v1) {
        this.v1 = v1;
    }

    public Vec3 getV1() {
        return this.v1;
    }

    public void setV2(Vec3 v2) {
        this.v2 = v2;
    }

    public void setBox(AxisAlignedBB box) {
        this.box = box;
    }

    public Vec3 getV2() {
        return this.v2;
    }

    /**
     * Setting this to true makes the next draw rebuild box, v1 and v2 from the current fields.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isFirst() {
        return this.first;
    }

    public void setHover(boolean hover) {
        this.hover = hover;
    }
}
