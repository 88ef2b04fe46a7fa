// Stand-in for Forge 1.12.2's BlockSnapshot: a position and the state it held before a placement.
package net.minecraftforge.common.util;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;

public class BlockSnapshot {
    private final BlockPos pos;
    public final IBlockState replaced;

    public BlockSnapshot(BlockPos pos, IBlockState replaced) {
        this.pos = pos;
        this.replaced = replaced;
    }

    public BlockPos getPos() { return pos; }
}
