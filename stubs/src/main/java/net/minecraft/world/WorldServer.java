// Stand-in for Minecraft 1.12.2's WorldServer, with the host's explosion.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.SaveHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

public class WorldServer extends World {
    public WorldServer(SaveHandler save, WorldServer overworld) { super(false, save, overworld); }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed, int... args) {
        log.add("particles " + type + " x" + count + " at " + x + "," + y + "," + z);
    }

    /** Every block in the sphere is affected; what stays in the event's list is removed and dropped. */
    public void explode(BlockPos center, int radius) {
        List<BlockPos> affected = new ArrayList<>();
        for (int dx = -radius; dx <= radius; dx++)
            for (int dy = -radius; dy <= radius; dy++)
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = center.add(dx, dy, dz);
                    // A plain distance test with no block resistance, unlike vanilla's rays, which
                    // stop at strong blocks.
                    if (dx * dx + dy * dy + dz * dz <= radius * radius && func_180495_p(pos).func_177230_c() != Blocks.field_150350_a)
                        affected.add(pos);
                }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, affected));
        for (BlockPos pos : affected) {
            IBlockState state = func_180495_p(pos);
            func_175698_g(pos);
            Block block = state.func_177230_c();
            // Drops every block outright, where vanilla drops through the block with a chance that
            // falls as the explosion grows.
            Block.func_180635_a(this, pos, new ItemStack(Item.func_150898_a(block), 1, block.func_180651_a(state)));
        }
    }
}
