// Stand-in for the Minecraft 1.7.10 client (the host): the game's state that the mod reads, and the main
// thread's task queue that the game loop's tick runs.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.EntityLivingBase;

public class Minecraft {
    private static final Minecraft theMinecraft = new Minecraft();

    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final TextureManager textureManager = new TextureManager();

    // the player, and the entity the view is drawn from
    public EntityClientPlayerMP field_71439_g;
    public EntityLivingBase field_71451_h;
    public WorldClient field_71441_e = new WorldClient();
    public final FontRenderer field_71466_p = new FontRenderer();
    // whether the game, not a screen, has the mouse
    public boolean field_71415_G;

    public static Minecraft func_71410_x() {
        return theMinecraft;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    // queues a task for the main thread
    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    // the game loop's tick: runs the queued tasks
    public void func_71411_J() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
