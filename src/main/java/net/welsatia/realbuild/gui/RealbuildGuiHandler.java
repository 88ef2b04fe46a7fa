package net.welsatia.realbuild.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * GUI 0 is the shpatiel's material slot. ShpatielItem passes the hand in x: 1 for the off hand, 0
 * for the main hand.
 */
public class RealbuildGuiHandler implements IGuiHandler {
    public static final int SHPATIEL_GUI = 0;

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        if (id != SHPATIEL_GUI) return null;
        return new GuishpatelContainer(player.field_71071_by, x == 1 ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        if (id != SHPATIEL_GUI) return null;
        return new GuishpatelScreen((GuishpatelContainer) getServerGuiElement(id, player, world, x, y, z));
    }
}
