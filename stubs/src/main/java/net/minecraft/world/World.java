// Stand-in for Minecraft 1.12.2's World: block states by position, crack progress, drops and a log of
// sounds, events and particles.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.SaveHandler;

public class World {
    public final boolean field_72995_K;
    private final Map<BlockPos, IBlockState> blocks;
    private final MapStorage storage;
    public final Scoreboard scoreboard;
    public final Map<BlockPos, Integer> cracks = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<String> log = new ArrayList<>();

    /** Another dimension than the overworld shares the overworld's scoreboard. */
    public World(boolean isRemote, SaveHandler save, World overworld) {
        field_72995_K = isRemote;
        blocks = save.blocks;
        storage = new MapStorage(save);
        scoreboard = overworld == null ? new Scoreboard() : overworld.scoreboard;
    }

    public MapStorage getPerWorldStorage() { return storage; }

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.defaultState);
    }

    public void setBlockState(BlockPos pos, IBlockState state) {
        if (state.func_177230_c() == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, state);
    }

    public void func_175698_g(BlockPos pos) { blocks.remove(pos); }

    /** Steps along the segment a hundredth of a block at a time; the first block that is not air is hit. */
    public RayTraceResult func_147447_a(Vec3d from, Vec3d to, boolean stopOnLiquid,
            boolean ignoreNoBox, boolean returnLastUncollidable) {
        double dx = to.field_72450_a - from.field_72450_a, dy = to.field_72448_b - from.field_72448_b,
            dz = to.field_72449_c - from.field_72449_c;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 100);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            BlockPos pos = new BlockPos((int) Math.floor(from.field_72450_a + dx * t),
                (int) Math.floor(from.field_72448_b + dy * t), (int) Math.floor(from.field_72449_c + dz * t));
            if (blocks.containsKey(pos)) return new RayTraceResult(RayTraceResult.Type.BLOCK, pos);
        }
        return null;
    }

    /** Crack steps 0 to 9 are shown at the position; any other value clears it. */
    public void func_175715_c(int breakerId, BlockPos pos, int progress) {
        if (progress >= 0 && progress < 10) cracks.put(pos, progress);
        else cracks.remove(pos);
    }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category,
            float volume, float pitch) {
        log.add("sound " + sound + " at " + pos);
    }

    public void func_175718_b(int type, BlockPos pos, int data) { log.add("event " + type + " at " + pos); }
}
