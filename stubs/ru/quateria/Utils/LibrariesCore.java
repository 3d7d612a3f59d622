// Stand-in for the maker's utility mod ru.quateria.Utils (not served): hands tasks to the client's main thread.
package ru.quateria.Utils;

import net.minecraft.client.Minecraft;

public class LibrariesCore {
    public static LibrariesCore instance = new LibrariesCore();

    // queued on the client, run by the game loop's next tick, never at once on the caller's thread
    public void runUsingMainClientThread(Runnable task) {
        Minecraft.func_71410_x().func_152344_a(task);
    }
}
