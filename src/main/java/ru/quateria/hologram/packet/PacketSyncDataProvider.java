/*
 * Registers PacketSyncData with the networking library. getPacketClass names the packet type, and
 * modid returns an identifier that the static block decodes from Base64 with a repeating XOR key.
 * initIntConstants must run first, since the array length, the slot and the starting key index
 * come from constants.
 */
package ru.quateria.hologram.packet;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@PacketProviderMark
public class PacketSyncDataProvider implements IPacketProvider {
    private static String[] strings;
    private static int[] constants;

    static {
        initIntConstants();
        initStringConstants();
    }

    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return PacketSyncData.class;
    }

    private static void initIntConstants() {
        constants = new int[2];
        // Evaluates to 0x0e & ~0x0e = 0, used both as the string slot and as the first key index;
        // [1] is 1, the array length.
        constants[0] = (0xd ^ 3) & ~(0x73 ^ 0x7d);
        constants[1] = " ".length();
    }

    private static void initStringConstants() {
        strings = new String[constants[1]];
        strings[constants[0]] = decodeXor("DioGGy8UJAc=", "fEjtH");
    }

    @Override
    public String modid() {
        return strings[constants[0]];
    }

    private static String decodeXor(String string, String key) {
        // Invalid Base64 makes the decoder throw IllegalArgumentException during class
        // initialization.
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : string.toCharArray()) {
            // keyIndex % length cycles the key, so with the 5-char key the 6th character is XORed
            // with the key's first character again.
            sb.append((char) (c ^ charArray[keyIndex % charArray.length]));
            "".length();
            keyIndex++;
            "".length();
            if (-" ".length() >= " ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
