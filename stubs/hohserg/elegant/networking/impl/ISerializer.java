// Stand-in for ElegantNetworking (a packet library mod that no registry serves): writes a packet into a ByteBuf
// and reads it back, with the helpers for the plain values it is made of.
package hohserg.elegant.networking.impl;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public interface ISerializer<T> {
    void serialize(T value, ByteBuf buf);

    T unserialize(ByteBuf buf);

    default void serialize_Int_Generic(int value, ByteBuf buf) {
        buf.writeInt(value);
    }

    default int unserialize_Int_Generic(ByteBuf buf) {
        return buf.readInt();
    }

    default void serialize_Double_Generic(double value, ByteBuf buf) {
        buf.writeDouble(value);
    }

    default double unserialize_Double_Generic(ByteBuf buf) {
        return buf.readDouble();
    }

    // the length of the UTF-8 bytes, then the bytes
    default void serialize_String_Generic(String value, ByteBuf buf) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    default String unserialize_String_Generic(ByteBuf buf) {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
