// Stand-in for Minecraft 1.7.10's client player (the host): keeps the chat lines it sends to the server.
package net.minecraft.client.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;

public class EntityClientPlayerMP extends EntityLivingBase {
    public final List<String> sentChat = new ArrayList<>();

    // sends a chat line
    public void func_71165_d(String message) {
        sentChat.add(message);
    }
}
