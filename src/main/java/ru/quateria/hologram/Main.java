/*
 * Sets up the mod's entry point: a static initializer fills an int table and then decrypts three
 * string constants used for the mod's name, id and version. FML then calls the three lifecycle
 * handlers in order, and each one forwards to the side-specific proxy. intConstants must be filled
 * before stringConstants, because the decryption helpers read it for the array size, the cipher
 * mode and the key length.
 */
package ru.quateria.hologram;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ru.quateria.hologram.common.CommonProxy;

@Mod(modid = "hologram", name = "hologram", version = "1.1.1")
public class Main {
    /**
     * Small ints used as array indices, the string array size, the cipher mode and the DES key
     * length.
     */
    private static int[] intConstants;
    private static String[] stringConstants;
    static {
        // The order matters: initStrings and both decrypt helpers index intConstants, so running
        // them first would throw a NullPointerException.
        initInts();
        initStrings();
    }

    /**
     * If decryption fails, the helper returns null, so this constant and the two below would be
     * null.
     */
    public static final String MODNAME = stringConstants[intConstants[1]];

    public static final String MODID = stringConstants[intConstants[0]];
    /**
     * Read once per instance, when FML constructs the mod object.
     */
    private boolean isClient = FMLCommonHandler.instance().getSide().isClient();
    private boolean isServer = FMLCommonHandler.instance().getSide().isServer();
    public static final String VERSION = stringConstants[intConstants[2]];
    /**
     * FML injects an instance of the class named for the running side, so a client gets
     * ClientProxy.
     */
    @SidedProxy(clientSide = "ru.quateria.hologram.client.ClientProxy", serverSide = "ru.quateria.hologram.common.CommonProxy")
    public static CommonProxy proxy;

    @Mod.Instance("hologram")
    public static Main instance;

    private static void initInts() {
        intConstants = new int[5];
        // Both XORs give 0x39, so the result is 0x39 & ~0x39 = 0.
        intConstants[0] = (0x17 ^ 0x2e) & ~(0xb7 ^ 0x8e);
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        // Used as the number of MD5 digest bytes kept for the DES key (0xab ^ 0xa3 = 8).
        intConstants[4] = 0xab ^ 0xa3;
    }

    private static void initStrings() {
        // Size 3 matches the three slots, indices 0 to 2.
        stringConstants = new String[intConstants[3]];
        stringConstants[intConstants[0]] = decryptBlowfish("qu99FGcgEgoixJfAT1nWYw==", "cbNDG");
        stringConstants[intConstants[1]] = decryptBlowfish("wTBjfpXEfogu1pSgaYtTug==", "kocAf");
        stringConstants[intConstants[2]] = decryptDes("MwbOHzzDiJ0=", "pHxcY");
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event){
        Main.proxy.preInit(event);
        if (isClient){

        }
    }
	
    @Mod.EventHandler
    public void Init(FMLInitializationEvent event){
        Main.proxy.Init();
        if (isClient){

        }
    }
	@Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event){
        if (isClient){

        }
        // Unlike the other two handlers, the proxy call here comes after the side check.
        Main.proxy.postInit();
    }

    /**
     * The key is the MD5 of the UTF-8 key text, cut to its first intConstants[4] bytes. The text
     * is Base64-decoded, decrypted with the provider's default DES transformation and read as
     * UTF-8; on any exception it prints the stack trace and returns null.
     */
    private static String decryptDes(String code, String key) {
        try {
            SecretKeySpec secret_key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secret_key);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(String code, String key) {
        try {
            // Blowfish accepts the whole 16-byte MD5 digest as a key, so it is not cut short as in
            // decryptDes.
            SecretKeySpec secret_key = new SecretKeySpec(MessageDigest.getInstance("MD5").
                    digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[2], secret_key);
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
}
