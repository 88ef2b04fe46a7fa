// Stand-in for Minecraft 1.12.2's save folder: the world's blocks and saved data, kept across servers;
// the nether (dimension -1) has a folder of its own inside it.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SaveHandler {
    public final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    public final Map<String, NBTTagCompound> data = new HashMap<>();
    private SaveHandler nether;

    public SaveHandler nether() { return nether == null ? nether = new SaveHandler() : nether; }
}
