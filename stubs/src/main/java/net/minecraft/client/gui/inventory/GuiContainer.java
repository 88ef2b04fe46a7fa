// Stand-in for Minecraft 1.12.2's GuiContainer: a screen over a container, 176 by 166 at its left and top.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    public final Container field_147002_h;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) { field_147002_h = container; }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    public void drawScreen(int width, int height) {
        field_147003_i = (width - field_146999_f) / 2;
        field_147009_r = (height - field_147000_g) / 2;
        func_146976_a(0, 0, 0);
    }
}
