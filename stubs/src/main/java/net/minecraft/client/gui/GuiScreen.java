// Stand-in for Minecraft 1.12.2's GuiScreen; the host sets whether Shift is down.
package net.minecraft.client.gui;

public class GuiScreen extends Gui {
    public static boolean shiftDown;

    public static boolean func_146272_n() { return shiftDown; }
}
