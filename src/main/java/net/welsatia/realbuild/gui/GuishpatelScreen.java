package net.welsatia.realbuild.gui;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client screen over GuishpatelContainer: a plain grey panel with a darker square behind the
 * material slot at (80, 36). No texture.
 */
@SideOnly(Side.CLIENT)
public class GuishpatelScreen extends GuiContainer {

    public GuishpatelScreen(GuishpatelContainer container) {
        super(container);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        func_73734_a(field_147003_i, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xFFC6C6C6);
        func_73734_a(field_147003_i + 79, field_147009_r + 35, field_147003_i + 97, field_147009_r + 53, 0xFF8B8B8B);
    }
}
