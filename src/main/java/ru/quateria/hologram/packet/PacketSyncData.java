/*
 * Carries a list of DrawData from server to client. On receipt, it replaces the contents of
 * ClientEvent.clientData with that list, inside Invoke.client. Equality and hashing depend only on
 * the list. toString wraps the list between two texts that the static block decrypts at class
 * load. initIntConstants must run before initStringConstants, because the string setup reads
 * constants for the array size, the slots and the cipher mode.
 */
package ru.quateria.hologram.packet;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.minecraft.client.Minecraft;

import ru.ralnerix.cutter.invoke.Invoke;
import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.event.ClientEvent;

@ElegantPacket
public final class PacketSyncData implements ServerToClientPacket {
   /**
    * The constructor stores the given reference without copying it, so onReceive sends whatever
    * the list holds when it runs.
    */
   private final ArrayList<DrawData> arrayList;

   private static String[] texts;
   private static int[] constants;

   static {
      initIntConstants();
      initStringConstants();
   }

   private static String decryptString(String text, String key) {
      try {
         // Hashes the key with MD5 to get a 16-byte Blowfish key, then Base64-decodes the text and
         // decrypts it with mode constants[4], which is 2, Cipher.DECRYPT_MODE.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         cipher.init(constants[4], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Any failure, such as bad Base64 or bad padding, prints the trace and yields null
         // instead of throwing from the static initializer.
         exception.printStackTrace();
         return null;
      }
   }

   private static void initIntConstants() {
      // Values are [0]=1, [1]=5&~5=0, [2]=164^159=59 (+ binds before ^), [3]=0x47^0x6c=43 and
      // [4]=2.
      constants = new int[5];
      constants[0] = " ".length();
      constants[1] = (0x55 ^ 0x50) & ~(0x7f ^ 0x7a);
      constants[2] = 68 + 46 - 106 + 156 ^ 14 + 82 - 89 + 152;
      constants[3] = 0x47 ^ 0x6c;
      constants[4] = "  ".length();
   }

   @Override
   public boolean equals(Object object) {
      // Same reference gives true, because constants[0] is 1. A null argument or another type
      // fails instanceof and gives false, because constants[1] is 0.
      if (isSameReference(object, this)) {
         return constants[0] != 0;
      }
      if (isZero(object instanceof PacketSyncData ? 1 : 0)) {
         return constants[1] != 0;
      }
      PacketSyncData other = (PacketSyncData) object;
      Object arrayList = this.getArrayList();
      Object otherArrayList = other.getArrayList();
      // Two null lists count as equal; otherwise ArrayList.equals compares the elements pairwise
      // in order.
      if (isNull(arrayList)) {
         if (isNotNull(otherArrayList)) {
            "".length();
            if (((0x6d ^ 0x76) & ~(0xab ^ 0xb0)) != 0) {
               return ((0x33 ^ 0x3b) & ~(0x4a ^ 0x42)) != 0;
            }
            return constants[1] != 0;
         }
      } else if (isZero(arrayList.equals(otherArrayList) ? 1 : 0)) {
         return constants[1] != 0;
      }
      return constants[0] != 0;
   }

   private static boolean isNull(Object object) {
      return object == null;
   }

   public ArrayList<DrawData> getArrayList() {
      return this.arrayList;
   }

   private static void initStringConstants() {
      // Two slots, because constants[4] is 2: slot 0 holds the prefix and slot 1 the suffix.
      texts = new String[constants[4]];
      texts[constants[1]] = decryptString("YgBeGkFu+bhjJUOqiMimpVAYqgfK83ey5SgnP1vB+qE=", "dKsyR");
      texts[constants[0]] = decryptString("PXt02sevcFo=", "XbuGo");
   }

   @Override
   public int hashCode() {
      // Starts at 1 and adds 1*59 to 43 for a null list, or to the list's own hash otherwise, so a
      // null list hashes to 102. Lists that are equal under equals give equal hashes.
      int result = constants[0];
      Object arrayList = this.getArrayList();
      int n2 = result * constants[2];
      int n3;
      if (isNull(arrayList)) {
         n3 = constants[3];
         "".length();
         if (null != null) {
            return (0x24 ^ 0x2d) & ~(0x5d ^ 0x54);
         }
      } else {
         n3 = arrayList.hashCode();
      }
      result = n2 + n3;
      return result;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   public PacketSyncData(ArrayList<DrawData> arrayList) {
      this.arrayList = arrayList;
   }

   private static boolean isSameReference(Object object, Object object2) {
      return object == object2;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   public void onReceive(Minecraft mc) {
      Invoke.client(() -> {
         // Clearing before addAll leaves the client holding exactly the received entries, not a
         // merge with older ones.
         ClientEvent.clientData.clear();
         ClientEvent.clientData.addAll(this.arrayList);
         "".length();
      });
   }

   @Override
   public String toString() {
      // If either decryption returned null, StringBuilder.append writes "null" in its place.
      return String.valueOf(new StringBuilder().append(texts[constants[1]]).append(this.getArrayList()).append(texts[constants[0]]));
   }
}
