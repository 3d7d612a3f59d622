/*
 * Converts a PacketSyncData to bytes in a Netty ByteBuf and back, as a flat run of fields whose
 * only framing is an int count before each list. serialize walks the packet, then each DrawData,
 * then that entry's string, image and button lists. unserialize reads the same fields in the same
 * order and rebuilds new objects through setters, so each writer and its reader must stay in step
 * field by field; one reordered or extra field shifts every later read. Each "Generic" method only
 * delegates to its "Concretic" counterpart, and every list reader starts its loop from the shared
 * static indexBase.
 */
package ru.quateria.hologram.packet;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.quateria.hologram.data.DrawButton;
import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.data.DrawImage;
import ru.quateria.hologram.data.DrawString;

/**
 * The annotation ties this serializer to PacketSyncData for the networking library, which calls
 * the two overridden entry points at the end.
 */
@SerializerMark(packetClass = PacketSyncData.class)
public class PacketSyncDataSerializer implements ISerializer<PacketSyncData> {


    /**
     * Loop guard used by every list reader; it is true while the index is below the count read
     * from the buffer.
     */
    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    /**
     * A packet on the wire is just its DrawData list: an int count followed by that many DrawData
     * records.
     */
    void serialize_PacketSyncData_Concretic(PacketSyncData packetSyncData, ByteBuf byteBuf) {
        serialize_ArrayList_of_DrawData_Generic(packetSyncData.getArrayList(), byteBuf);
    }

    /**
     * Mirrors the writer: the buffer content is read as one DrawData list and passed to the
     * constructor.
     */
    PacketSyncData unserialize_PacketSyncData_Concretic(ByteBuf byteBuf) {
        return new PacketSyncData(
                unserialize_ArrayList_of_DrawData_Generic(byteBuf)
        );
    }

    /**
     * DrawString record: four ints (x, y, scale, align) and then the text, the same order
     * unserialize_DrawString_Concretic reads them in.
     */
    void serialize_DrawString_Concretic(DrawString drawString, ByteBuf byteBuf) {
        serialize_Int_Generic(drawString.getX(), byteBuf);
        serialize_Int_Generic(drawString.getY(), byteBuf);
        serialize_Int_Generic(drawString.getScale(), byteBuf);
        serialize_Int_Generic(drawString.getAlign(), byteBuf);
        serialize_String_Generic(drawString.getString(), byteBuf);
    }

    DrawString unserialize_DrawString_Generic(ByteBuf byteBuf) {
        return unserialize_DrawString_Concretic(byteBuf);
    }

    /**
     * Starts from a new DrawString so every field comes from the buffer; the setter order must
     * match the getter order in the writer.
     */
    DrawString unserialize_DrawString_Concretic(ByteBuf byteBuf) {
        DrawString drawString = new DrawString();
        drawString.setX(unserialize_Int_Generic(byteBuf));
        drawString.setY(unserialize_Int_Generic(byteBuf));
        drawString.setScale(unserialize_Int_Generic(byteBuf));
        drawString.setAlign(unserialize_Int_Generic(byteBuf));
        drawString.setString(unserialize_String_Generic(byteBuf));
        return drawString;
    }

    /**
     * DrawImage record: x, y, width and height as ints, then the url string.
     */
    void serialize_DrawImage_Concretic(DrawImage drawImage, ByteBuf byteBuf) {
        serialize_Int_Generic(drawImage.getX(), byteBuf);
        serialize_Int_Generic(drawImage.getY(), byteBuf);
        serialize_Int_Generic(drawImage.getWidth(), byteBuf);
        serialize_Int_Generic(drawImage.getHeight(), byteBuf);
        serialize_String_Generic(drawImage.getUrl(), byteBuf);
    }

    void serialize_DrawButton_Generic(DrawButton drawButton, ByteBuf buf) {
        serialize_DrawButton_Concretic(drawButton, buf);
    }

    DrawButton unserialize_DrawButton_Generic(ByteBuf byteBuf) {
        return unserialize_DrawButton_Concretic(byteBuf);
    }

    PacketSyncData unserialize_PacketSyncData_Generic(ByteBuf byteBuf) {
        return unserialize_PacketSyncData_Concretic(byteBuf);
    }

    DrawImage unserialize_DrawImage_Generic(ByteBuf byteBuf) {
        return unserialize_DrawImage_Concretic(byteBuf);
    }

    /**
     * Writes the count first so the reader knows how many records follow; a list of three entries
     * becomes the int 3 and then three DrawData records back to back. The list must be non-null,
     * since size() is called on it directly.
     */
    void serialize_ArrayList_of_DrawData_Generic(ArrayList<DrawData> drawArray, ByteBuf buf) {
        buf.writeInt(drawArray.size());
        Iterator<DrawData> iterator = drawArray.iterator();

        // Walks the list in iteration order, which is the order the reader rebuilds it in.
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            DrawData drawData = iterator.next();
            serialize_DrawData_Generic(drawData, buf);
            "".length();
            if ("  ".length() < ((0x45 ^ 0x12) & ~(0x70 ^ 0x27))) {
                return;
            }
        }

    }

    /**
     * One-element array holding the first index for every list reader loop; it is set once when
     * the class loads.
     */
    private static int[] indexBase;

    static {
        // Runs during class initialization, before any instance can decode a list, so indexBase is
        // set before its first read.
        initIndexBase();
    }

    // start index for list decoding, evaluates to 0
    private static void initIndexBase() {
        indexBase = new int[1];
        indexBase[0] = ((0x16 ^ 0x65 ^ (0xB8 ^ 0x89)) & (0x29 ^ 0x51 ^ (0xB6 ^ 0x99) ^ -" ".length()));
    }

    void serialize_DrawImage_Generic(DrawImage drawImage, ByteBuf buf) {
        serialize_DrawImage_Concretic(drawImage, buf);
    }

    /**
     * Reads the five DrawImage fields in the order serialize_DrawImage_Concretic wrote them.
     */
    DrawImage unserialize_DrawImage_Concretic(ByteBuf buf) {
        DrawImage drawImage = new DrawImage();
        drawImage.setX(unserialize_Int_Generic(buf));
        drawImage.setY(unserialize_Int_Generic(buf));
        drawImage.setWidth(unserialize_Int_Generic(buf));
        drawImage.setHeight(unserialize_Int_Generic(buf));
        drawImage.setUrl(unserialize_String_Generic(buf));
        return drawImage;
    }

    /**
     * A button carries two strings after its four ints: the displayed label first, then the
     * command, matching serialize_DrawButton_Concretic.
     */
    DrawButton unserialize_DrawButton_Concretic(ByteBuf buf) {
        DrawButton drawButton = new DrawButton();
        drawButton.setX(unserialize_Int_Generic(buf));
        drawButton.setY(unserialize_Int_Generic(buf));
        drawButton.setWidth(unserialize_Int_Generic(buf));
        drawButton.setHeight(unserialize_Int_Generic(buf));
        drawButton.setDisplayString(unserialize_String_Generic(buf));
        drawButton.setCommand(unserialize_String_Generic(buf));
        return drawButton;
    }

    /**
     * DrawData record layout: name, position x/y/z as doubles, the world id and two rotation ints,
     * width/height/scale as doubles, the onCollide string, then three counted lists. For an entry
     * with two strings, no images and one button, the tail is int 2 plus two string records, int
     * 0, then int 1 plus one button record.
     */
    void serialize_DrawData_Concretic(DrawData drawData, ByteBuf buf) {
        serialize_String_Generic(drawData.getName(), buf);
        serialize_Double_Generic(drawData.getX(), buf);
        serialize_Double_Generic(drawData.getY(), buf);
        serialize_Double_Generic(drawData.getZ(), buf);
        serialize_Int_Generic(drawData.getWorldID(), buf);
        serialize_Int_Generic(drawData.getRotation(), buf);
        serialize_Int_Generic(drawData.getRotation2(), buf);
        serialize_Double_Generic(drawData.getWidth(), buf);
        serialize_Double_Generic(drawData.getHeight(), buf);
        serialize_Double_Generic(drawData.getScale(), buf);
        serialize_String_Generic(drawData.getOnCollide(), buf);
        serialize_List_of_DrawString_Generic(drawData.getStrings(), buf);
        serialize_List_of_DrawImage_Generic(drawData.getImages(), buf);
        serialize_List_of_DrawButton_Generic(drawData.getButtons(), buf);
    }

    void serialize_DrawData_Generic(DrawData drawData, ByteBuf buf) {
        serialize_DrawData_Concretic(drawData, buf);
    }

    /**
     * Rebuilds a DrawData field by field; the nested lists are read last, after onCollide, because
     * that is where the writer put them.
     */
    DrawData unserialize_DrawData_Concretic(ByteBuf buf) {
        DrawData drawData = new DrawData();
        drawData.setName(unserialize_String_Generic(buf));
        drawData.setX(unserialize_Double_Generic(buf));
        drawData.setY(unserialize_Double_Generic(buf));
        drawData.setZ(unserialize_Double_Generic(buf));
        drawData.setWorldID(unserialize_Int_Generic(buf));
        drawData.setRotation(unserialize_Int_Generic(buf));
        drawData.setRotation2(unserialize_Int_Generic(buf));
        drawData.setWidth(unserialize_Double_Generic(buf));
        drawData.setHeight(unserialize_Double_Generic(buf));
        drawData.setScale(unserialize_Double_Generic(buf));
        drawData.setOnCollide(unserialize_String_Generic(buf));
        drawData.setStrings(unserialize_List_of_DrawString_Generic(buf));
        drawData.setImages(unserialize_List_of_DrawImage_Generic(buf));
        drawData.setButtons(unserialize_List_of_DrawButton_Generic(buf));
        return drawData;
    }


    /**
     * Reads the count, then decodes that many DrawData records into a new ArrayList. A count not
     * above indexBase[0] gives an empty list.
     */
    ArrayList<DrawData> unserialize_ArrayList_of_DrawData_Generic(ByteBuf buf) {
        int sizeArray = buf.readInt();
        ArrayList<DrawData> drawArray = new ArrayList<>();
        for (int i = indexBase[0]; isLessThan(i, sizeArray); ++i) {
            DrawData drawData = unserialize_DrawData_Generic(buf);
            drawArray.add(drawData);
        }
        return drawArray;
    }

    DrawData unserialize_DrawData_Generic(ByteBuf buf) {
        return unserialize_DrawData_Concretic(buf);
    }

    /**
     * Used by the list writers to test the iterator, with hasNext() mapped to 1 or 0.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Same count-then-records layout as the DrawData list, with each element written as a
     * DrawString record.
     */
    void serialize_List_of_DrawString_Generic(List<DrawString> drawArray, ByteBuf buf) {
        buf.writeInt(drawArray.size());
        Iterator<DrawString> iterator = drawArray.iterator();

        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            DrawString drawString = iterator.next();
            serialize_DrawString_Generic(drawString, buf);
            "".length();
            if ((85 + 190 - 206 + 176 ^ 137 + 39 - -26 + 11) <= ((0x22 ^ 0xF ^ (0x89 ^ 0xA0)) & ((0x3 ^ 0x6D) & ~(0xDF ^ 0xB5)))) {
                return;
            }
        }

    }

    void serialize_PacketSyncData_Generic(PacketSyncData packetSyncData, ByteBuf buf) {
        serialize_PacketSyncData_Concretic(packetSyncData, buf);
    }

    void serialize_DrawString_Generic(DrawString drawString, ByteBuf buf) {
        serialize_DrawString_Concretic(drawString, buf);
    }



    /**
     * Mirrors serialize_List_of_DrawString_Generic; the result is a new ArrayList, which is empty
     * for a zero count.
     */
    List<DrawString> unserialize_List_of_DrawString_Generic(ByteBuf buf) {
        int sizeArray = buf.readInt();
        ArrayList<DrawString> drawArray = new ArrayList<>();
        for (int i = indexBase[0]; isLessThan(i, sizeArray); ++i) {
            DrawString drawString = unserialize_DrawString_Generic(buf);
            drawArray.add(drawString);
        }
        return drawArray;
    }

    /**
     * Count followed by DrawButton records, in the list's iteration order; like the other writers
     * it needs a non-null list.
     */
    void serialize_List_of_DrawButton_Generic(List<DrawButton> drawArray, ByteBuf buf) {
        buf.writeInt(drawArray.size());
        Iterator<DrawButton> iterator = drawArray.iterator();

        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            DrawButton drawButton = iterator.next();
            serialize_DrawButton_Generic(drawButton, buf);
            "".length();
            if ((53 + 104 - 54 + 84 ^ 26 + 159 - 39 + 45) < 0) {
                return;
            }
        }

    }

    /**
     * Count followed by DrawImage records; inside each DrawData this comes after the strings and
     * before the buttons.
     */
    void serialize_List_of_DrawImage_Generic(List<DrawImage> drawArray, ByteBuf buf) {
        buf.writeInt(drawArray.size());
        Iterator<DrawImage> iterator = drawArray.iterator();

        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            DrawImage drawImage = iterator.next();
            serialize_DrawImage_Generic(drawImage, buf);
            "".length();
            if (-" ".length() >= (0x6E ^ 0x2A ^ (0xC5 ^ 0xB5))) {
                return;
            }
        }

    }

    /**
     * Reads an int count and that many DrawImage records into a new ArrayList.
     */
    List<DrawImage> unserialize_List_of_DrawImage_Generic(ByteBuf buf) {
        int sizeArray = buf.readInt();
        ArrayList<DrawImage> drawArray = new ArrayList<>();
        for (int i = indexBase[0]; isLessThan(i, sizeArray); ++i) {
            DrawImage drawImage = unserialize_DrawImage_Generic(buf);
            drawArray.add(drawImage);
        }
        return drawArray;
    }

    /**
     * Reads the button list, the last part of each DrawData record.
     */
    List<DrawButton> unserialize_List_of_DrawButton_Generic(ByteBuf buf) {
        int sizeArray = buf.readInt();
        ArrayList<DrawButton> drawArray = new ArrayList<>();
        for (int i = indexBase[0]; isLessThan(i, sizeArray); ++i) {
            DrawButton drawButton = unserialize_DrawButton_Generic(buf);
            drawArray.add(drawButton);
        }
        return drawArray;
    }

    /**
     * Writes the same six fields unserialize_DrawButton_Concretic reads, label before command.
     */
    void serialize_DrawButton_Concretic(DrawButton drawButton, ByteBuf byteBuf) {
        serialize_Int_Generic(drawButton.getX(), byteBuf);
        serialize_Int_Generic(drawButton.getY(), byteBuf);
        serialize_Int_Generic(drawButton.getWidth(), byteBuf);
        serialize_Int_Generic(drawButton.getHeight(), byteBuf);
        serialize_String_Generic(drawButton.getDisplayString(), byteBuf);
        serialize_String_Generic(drawButton.getCommand(), byteBuf);
    }



    /**
     * Entry point the library calls on receipt; the packet it returns is built entirely from the
     * buffer.
     */
    @Override
    public PacketSyncData unserialize(ByteBuf buf) {
        return unserialize_PacketSyncData_Generic(buf);
    }

    /**
     * Entry point for sending; the packet's bytes are appended at the buffer's current writer
     * position.
     */
    @Override
    public void serialize(PacketSyncData packetSyncData, ByteBuf buf) {
        serialize_PacketSyncData_Generic(packetSyncData, buf);
    }
}
