// Stand-in for Minecraft 1.12.2's ICommandSender.
package net.minecraft.command;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public interface ICommandSender {
    World func_130014_f_();

    /**
     * Takes only translation components, unlike Minecraft's ITextComponent parameter.
     */
    void func_145747_a(TextComponentTranslation text);

    boolean canUseCommand(int level, String command);

    BlockPos getPosition();
}
