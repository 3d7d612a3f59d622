/*
 * Holds the position, size and source string of one configurable image element and draws it as a
 * textured rectangle. The static block fills intTable before stringTable because the string
 * table's size, its index and the decoder's start values come from intTable. The constructor gives
 * url its default from stringTable. On each draw() the instance loads its texture from
 * ClientEvent.getImage the first time it has a non-empty url. It then hands the texture to the
 * static draw, which renders it with alpha blending.
 */
package ru.quateria.hologram.data;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.DynamicTexture;

import org.lwjgl.opengl.GL11;

import ru.quateria.Utils.config.Configurable;
import ru.quateria.hologram.event.ClientEvent;

public class DrawImage {
   private static int[] intTable;
   private static String[] stringTable;
   @Configurable
   private int x;
   @Configurable
   private int y;
   @Configurable
   private int width;
   @Configurable
   private int height;
   @Configurable
   private String url;
   @SideOnly(Side.CLIENT)
   public transient DynamicTexture image;

   static {
      initIntTable();
      initStringTable();
   }

   public DrawImage() {
      this.url = stringTable[intTable[0]];
   }

   public void setX(int x) {
      this.x = x;
   }

   public void setY(int y) {
      this.y = y;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public int getX() {
      return this.x;
   }

   public int getY() {
      return this.y;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public String getUrl() {
      return this.url;
   }

   public void draw() {
      // The texture is fetched only while image is null and url is non-empty, so a null result
      // from getImage is retried on the next call. Once a texture is stored, a later setUrl has no
      // effect until setImage(null) clears it.
      if(isNull(this.image) && isZero(this.url.isEmpty() ? 1 : 0)) {
         this.image = ClientEvent.getImage(this.url);
      }

      if(!isNull(this.image)) {
         draw(this.image, this.x, this.y, this.width, this.height, 1.0F);
      }

   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Pushes the matrix, enables source-alpha blending and binds the texture's GL id. The colour is
    * white with the given alpha, so the texture is drawn with unchanged colours and alpha scales
    * its opacity.
    */
   public static void draw(DynamicTexture texture, double x, double y, double width, double height, float alpha) {
      GL11.glPushMatrix();
      GL11.glEnable(intTable[1]);
      GL11.glBlendFunc(intTable[2], intTable[3]);
      GL11.glBindTexture(intTable[4], texture.func_110552_b());
      GL11.glColor4f(1.0F, 1.0F, 1.0F, alpha);
      Tessellator tessellator = Tessellator.field_78398_a;
      tessellator.func_78382_b();
      // The first four vertices trace the rectangle with texture (0,0) at (x, y) and (1,1) at
      // (x+width, y+height).
      tessellator.func_78374_a(x, y, 0.0D, 0.0D, 0.0D);
      tessellator.func_78374_a(x, y + height, 0.0D, 0.0D, 1.0D);
      tessellator.func_78374_a(x + width, y + height, 0.0D, 1.0D, 1.0D);
      tessellator.func_78374_a(x + width, y, 0.0D, 1.0D, 0.0D);
      // The same corners follow in reverse winding order with u flipped, giving a second face for
      // the same rectangle.
      tessellator.func_78374_a(x + width, y, 0.0D, 0.0D, 0.0D);
      tessellator.func_78374_a(x + width, y + height, 0.0D, 0.0D, 1.0D);
      tessellator.func_78374_a(x, y + height, 0.0D, 1.0D, 1.0D);
      tessellator.func_78374_a(x, y, 0.0D, 1.0D, 0.0D);
      tessellator.func_78381_a();
      "".length();
      // The matrix push and pop do not save blend state, so blending is switched off explicitly;
      // the texture stays bound.
      GL11.glDisable(intTable[1]);
      GL11.glPopMatrix();
   }

   public void setImage(DynamicTexture image) {
      this.image = image;
   }

   public DynamicTexture getImage() {
      return this.image;
   }

   private static boolean lessThan(int left, int right) {
      return left < right;
   }

   // indices and GL constants used by draw
   private static void initIntTable() {
      // Index 0 holds zero, which serves as the string index and the decoder's start value; index
      // 5 is the string table's length.
      intTable = new int[6];
      intTable[0] = 0;
      intTable[1] = GL11.GL_BLEND;
      intTable[2] = GL11.GL_SRC_ALPHA;
      intTable[3] = GL11.GL_ONE_MINUS_SRC_ALPHA;
      intTable[4] = GL11.GL_TEXTURE_2D;
      intTable[5] = 1;
   }

   private static void initStringTable() {
      stringTable = new String[intTable[5]];
      // This single entry becomes the default url in the constructor.
      stringTable[intTable[0]] = xorDecode("", "");
   }

   // Base64-decodes the text, then XORs it with the key characters in turn
   private static String xorDecode(String encoded, String key) {
      // The Base64 bytes are read back as UTF-8 before the XOR, so each key char is applied to a
      // decoded char, not to a raw byte.
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // keyIndex advances with i, so the key repeats. With a 3-char key, char 4 uses key char 4 %
      // 3 = 1.
      int keyIndex = intTable[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int i = intTable[0];
      while (lessThan(i, length)) {
         char c = chars[i];
         result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
         i++;
      }
      return String.valueOf(result);
   }
}
