/*
 * Per-world saved data that maps block positions to an owner name and to an integer stage. The two
 * public maps are edited directly by callers, who then mark the data dirty. Writing stores each
 * entry under its own NBT key, made of a prefix plus the position packed into a long. Reading
 * rebuilds both maps from those keys.
 */
package net.welsatia.realbuild.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class BlockOwnerData extends WorldSavedData {
    public static final String DATA_NAME = "realbuild_data";

    public final Map<BlockPos, String> owners = new HashMap<>();

    public final Map<BlockPos, Integer> stages = new HashMap<>();

    public BlockOwnerData() { super(DATA_NAME); }
    public BlockOwnerData(String name) { super(name); }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Both maps are cleared first, so a reload never keeps entries that are absent from the
        // tag.
        owners.clear();
        stages.clear();
        for (String key : nbt.func_150296_c()) {
            if (key.startsWith("owner_")) {
                try {
                    // Both prefixes are six characters long, so substring(6) leaves just the
                    // packed number. A key whose remainder is not a long is skipped silently.
                    long posLong = Long.parseLong(key.substring(6));
                    owners.put(BlockPos.func_177969_a(posLong), nbt.func_74779_i(key));
                } catch (NumberFormatException ignored) {}
            } else if (key.startsWith("stage_")) {
                try {
                    long posLong = Long.parseLong(key.substring(6));
                    stages.put(BlockPos.func_177969_a(posLong), nbt.func_74762_e(key));
                } catch (NumberFormatException ignored) {}
            }
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        owners.forEach((pos, owner) -> nbt.func_74778_a("owner_" + pos.func_177986_g(), owner));
        stages.forEach((pos, stage) -> nbt.func_74768_a("stage_" + pos.func_177986_g(), stage));
        return nbt;
    }

    public static BlockOwnerData get(World world) {
        // Returns null for a client world, so callers must check the result before use.
        if (world == null || world.field_72995_K) return null;
        MapStorage storage = world.getPerWorldStorage();
        if (storage == null) return null;

        BlockOwnerData data = (BlockOwnerData) storage.func_75742_a(BlockOwnerData.class, DATA_NAME);
        // The first access creates an empty instance and registers it under DATA_NAME, so later
        // calls return that same object.
        if (data == null) {
            data = new BlockOwnerData();
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }
}
