/*
 * Draws configurable multi-line text with the game's font renderer at a chosen position, scale and
 * alignment. The static block builds intTable first, because stringTable's size and index come
 * from it. That string table supplies the line separator. draw() splits the text on that separator
 * and draws each line in turn, moving down one scaled font height per line. The GL matrix is
 * pushed and popped around the whole pass.
 */
package ru.quateria.hologram.data;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import ru.quateria.Utils.config.Configurable;

@Configurable
public class DrawString {
  private int x;
  private int y;
  private int scale;
  private int align;
  private String string;
  private static int[] intTable;
  private static String[] stringTable;

  static {
    initIntTable();
    initStringTable();
  }

  public void setX(int x) {
    this.x = x;
  }

  public void setY(int y) {
    this.y = y;
  }

  public void setScale(int scale) {
    this.scale = scale;
  }

  public void setAlign(int align) {
    this.align = align;
  }

  public void setString(String string) {
    this.string = string;
  }

  public int getX() {
    return this.x;
  }

  public int getY() {
    return this.y;
  }

  public int getScale() {
    return this.scale;
  }

  public int getAlign() {
    return this.align;
  }

  public String getString() {
    return this.string;
  }

  public void draw() {
    GL11.glPushMatrix();
    // glScaled multiplies every coordinate by scale, so x and y are divided by scale below to keep
    // them in unscaled screen units. With scale 2, x = 100 is drawn at 50, which lands at 100 on
    // screen.
    if(greaterThan(this.scale, intTable[0])) {
      GL11.glScaled(this.scale, this.scale, this.scale);
    }

    // a scale of 1 or less (0 when never set) draws unscaled, as the glScaled above
    int scale = greaterThan(this.scale, intTable[0])?this.scale:intTable[0];
    int lineY = this.y;
    String[] lines;
    // String.split treats the separator as a regular expression and drops trailing empty pieces,
    // so a trailing separator adds no blank line.
    int count = (lines = this.string.split(stringTable[intTable[1]])).length;
    int index = intTable[1];

    // align: 0 = left, 1 = centered, otherwise right
    while(lessThan(index, count)) {
      String line = lines[index];
      Minecraft.func_71410_x().field_71466_p.func_78276_b(line, isZero(this.align)?this.x / scale:(isEqual(this.align, intTable[0])?this.x / scale - Minecraft.func_71410_x().field_71466_p.func_78256_a(line) / intTable[2]:this.x / scale - Minecraft.func_71410_x().field_71466_p.func_78256_a(line)), lineY / scale, intTable[3]);
      "".length();
      // lineY stays in unscaled units and is divided by scale when drawn, so each step of font
      // height × scale moves exactly one font height in scaled space.
      lineY += Minecraft.func_71410_x().field_71466_p.field_78288_b * scale;
      ++index;
      "".length();
   }

   if(greaterThan(this.scale, intTable[0])) {
      GL11.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F / this.scale);
   }

   GL11.glPopMatrix();
}

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   private static boolean greaterThan(int left, int right) {
      return left > right;
   }

   private static void initIntTable() {
      intTable = new int[4];
      intTable[0] = 1;
      intTable[1] = 0;
      intTable[2] = 2;
      intTable[3] = 0x7fffffff;
   }

   private static void initStringTable() {
      stringTable = new String[intTable[0]];
      // This entry is the line separator that draw() passes to split.
      stringTable[intTable[1]] = decryptBlowfish("+PrTgBpFwLY=", "nPqLw");
   }
   
   /**
    * The key string is hashed with MD5 into a 16-byte Blowfish key. The Base64 input is decrypted
    * with the provider's default mode and padding and read as UTF-8. Any failure prints the stack
    * trace and returns null.
    */
   private static String decryptBlowfish(String encodedString, String key) {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      byte[] keyData = md5.digest(key.getBytes(StandardCharsets.UTF_8));
      SecretKeySpec secretKey = new SecretKeySpec(keyData, "Blowfish");
      Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      byte[] decodedBytes = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
      byte[] decrypted = cipher.doFinal(decodedBytes);
      return new String(decrypted, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
