// Stand-in for Minecraft 1.7.10's FontRenderer (the host): keeps each text drawn and where, every character
// 6 units wide and a line 9 high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final int field_78288_b = 9;
    public final List<Text> drawn = new ArrayList<>();

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y));
        return x + func_78256_a(text);
    }

    public int func_78256_a(String text) {
        return 6 * text.length();
    }

    public static class Text {
        public final String text;
        public final int x, y;

        Text(String text, int x, int y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "\"" + text + "\" at " + x + "," + y;
        }
    }
}
