// Stand-in for Minecraft 1.7.10's ResourceLocation (the host): the path of a resource of the game.
package net.minecraft.util;

public class ResourceLocation {
    private final String path;

    public ResourceLocation(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "minecraft:" + path;
    }
}
