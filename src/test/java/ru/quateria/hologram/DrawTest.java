package ru.quateria.hologram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.relauncher.Side;

import example.HologramExample;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.Vec3;

import org.junit.Test;

import ru.quateria.hologram.data.DrawButton;
import ru.quateria.hologram.data.DrawData;
import ru.quateria.hologram.data.DrawString;
import ru.quateria.hologram.event.ClientEvent;

public class DrawTest {
    private static DrawString text(String string, int x, int y, int scale, int align) {
        DrawString text = new DrawString();
        text.setString(string);
        text.setX(x);
        text.setY(y);
        text.setScale(scale);
        text.setAlign(align);
        return text;
    }

    @Test
    public void frameDrawsPanelAlignedTextAndButtonsTheLookedAtOneHovered() throws Exception {
        EntityClientPlayerMP player = Game.start(Side.CLIENT);
        DrawData data = Game.hologram(0, 10.5, "");
        data.getStrings().add(text("L", 10, 10, 1, 0));
        data.getStrings().add(text("Z\nW", 30, 40, 0, 0)); // scale 0, as never set: unscaled
        data.getStrings().add(text("Two\nLines", 100, 20, 1, 1));
        data.getStrings().add(text("R", 200, 30, 2, 2));
        DrawButton looked = Game.button("/a", 20, 100);
        data.getButtons().add(looked);
        data.getButtons().add(Game.button("/b", 100, 100));
        Game.receive(data);
        // Read back from clientData, because the mod keeps its own copies of what it receives.
        List<DrawButton> buttons = ClientEvent.clientData.get(0).getButtons();
        HologramExample.lookAt(player, data, looked, 3);
        HologramExample.frame(Game.mc);

        List<String> drawn = new ArrayList<>();
        for (FontRenderer.Text text : Game.mc.field_71466_p.drawn) {
            drawn.add(text.toString());
        }
        // The expected numbers work out to 6 px a character and 9 a line. Centred "Two" at 100
        // starts at 100 - 18/2 = 91, and "Lines" at 100 - 30/2 = 85. At scale 2, right-aligned "R"
        // sits at 200/2 - 6 = 94, 30/2 = 15. "/a" is centred in its button at 20 + 40/2 - 6 = 34,
        // 100 + (20 - 8)/2 = 106.
        assertEquals("[\"L\" at 10,10, \"Z\" at 30,40, \"W\" at 30,49, \"Two\" at 91,20, \"Lines\" at 85,29, \"R\" at 94,15, \"/a\" at 34,106, \"/b\" at 114,106]", drawn.toString());
        assertTrue(HologramExample.hovered(buttons.get(0)));
        assertFalse(HologramExample.hovered(buttons.get(1)));
        // Panel vertices have no texture coordinate, so v is NaN. Eight is four corners on each of
        // two faces.
        int panelCorners = 0;
        for (double[] vertex : Tessellator.field_78398_a.vertices) {
            panelCorners += Double.isNaN(vertex[4]) ? 1 : 0;
        }
        assertEquals("the dark panel, once a side", 8, panelCorners);
    }

    @Test
    public void hologramsInAnotherDimensionOrBeyondTwentyBlocksAreSkipped() throws Exception {
        Game.start(Side.CLIENT);
        // This one is in dimension -1 while the player is in 0. The far one ends up 21 - 0.5 =
        // 20.5 blocks away.
        DrawData elsewhere = Game.hologram(-1, 0.5, "");
        DrawData far = Game.hologram(0, 21, "");
        for (DrawData data : new DrawData[]{elsewhere, far}) {
            data.getStrings().add(text("x", 0, 0, 1, 0));
        }
        Game.receive(elsewhere, far);
        // Player at x 0.5: next to the first hologram and 20.5 blocks from the second.
        Game.mc.field_71439_g.func_70107_b(0.5, 66, -4.5);
        HologramExample.frame(Game.mc);

        assertTrue(Game.mc.field_71466_p.drawn.isEmpty());
        assertTrue(Tessellator.field_78398_a.vertices.isEmpty());
    }

    @Test
    public void targetMapsTheLookedAtPointToPanelPixels() throws Exception {
        EntityClientPlayerMP player = Game.start(Side.CLIENT);
        // Both rotations must map the same button middle to the same pixel.
        for (int rotation : new int[]{0, 90}) {
            DrawData data = Game.hologram(0, 10.5, "");
            data.setRotation(rotation);
            // With scale 2, a pixel is 0.0225 blocks, as lookAt also takes it.
            data.setScale(2);
            Game.receive(data);
            // From here on the received copy is used, not the one that was sent.
            data = ClientEvent.clientData.get(0);
            // a button whose middle is at pixel 60, 40
            HologramExample.lookAt(player, data, Game.button("/", 40, 30), 3);
            HologramExample.frame(Game.mc);
            Vec3 eyes = player.func_70666_h(1);
            // A ray 14 blocks along the look, well past the 3 blocks to the panel.
            Vec3 hit = data.target(eyes, eyes.func_72441_c(player.look.field_72450_a * 14, 0, player.look.field_72449_c * 14));

            assertEquals("x at rotation " + rotation, 60, hit.field_72450_a, 1e-6);
            assertEquals("y at rotation " + rotation, 40, hit.field_72448_b, 1e-6);
            // The same ray reversed points away from the panel and hits nothing.
            assertNull(data.target(eyes, eyes.func_72441_c(-player.look.field_72450_a * 14, 0, -player.look.field_72449_c * 14)));
        }
    }
}
