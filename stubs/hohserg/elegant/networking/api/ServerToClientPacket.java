// Stand-in for ElegantNetworking (a packet library mod that no registry serves): a packet the client receives.
package hohserg.elegant.networking.api;

import net.minecraft.client.Minecraft;

public interface ServerToClientPacket extends IByteBufSerializable {
    void onReceive(Minecraft mc);
}
