// Stand-in for Minecraft 1.7.10's DynamicTexture (the host's renderer): a picture given a texture id.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicInteger;

public class DynamicTexture {
    private static final AtomicInteger lastId = new AtomicInteger();

    private final int id = lastId.incrementAndGet();
    public boolean deleted;

    public DynamicTexture(BufferedImage image) {
    }

    public int func_110552_b() {
        return id;
    }

    public void func_147631_c() {
        deleted = true;
    }
}
