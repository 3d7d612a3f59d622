// Stand-in for ElegantNetworking (a packet library mod that no registry serves): what a ByteBuf carries.
package hohserg.elegant.networking.api;

public interface IByteBufSerializable {
}
