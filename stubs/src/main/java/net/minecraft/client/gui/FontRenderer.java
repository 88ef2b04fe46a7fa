// Stand-in for Minecraft 1.12.2's FontRenderer: 6 px a character; drawn text is recorded.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class FontRenderer {
    public int func_78256_a(String text) { return text.length() * 6; }

    public int func_175063_a(String text, float x, float y, int color) {
        Minecraft.func_71410_x().drawn.add(String.format("text %s at %d,%d color %08X", text, (int) x, (int) y, color));
        return (int) x + func_78256_a(text);
    }
}
