// Stand-in for Minecraft 1.12.2's Gui: drawn rectangles are recorded.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
        Minecraft.func_71410_x().drawn.add(String.format("rect %d,%d to %d,%d color %08X", left, top, right, bottom, color));
    }
}
