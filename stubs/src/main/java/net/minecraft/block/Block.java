// Stand-in for Minecraft 1.12.2's Block: a registered block with a state for each variant, a sound and its item.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class Block {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();
    static {
        // The registry is filled before any lookup.
        Blocks.fill();
    }

    private final ResourceLocation registryName;
    private final int stateId;
    private final SoundType soundType;
    private final IBlockState[] states = new IBlockState[16];
    public final IBlockState defaultState = state(0);
    public final Item item;

    public Block(String name) {
        registryName = new ResourceLocation(name);
        stateId = field_149771_c.size() << 4;
        soundType = new SoundType(new SoundEvent(new ResourceLocation("block." + registryName.path + ".hit")));
        field_149771_c.put(registryName, this);
        item = name.equals("air") ? Item.AIR : new ItemBlock(this);
    }

    public final ResourceLocation getRegistryName() { return registryName; }

    /** The state of a variant, one object for each. */
    public IBlockState state(int meta) {
        int variant = meta & 15;
        if (states[variant] == null) states[variant] = new IBlockState() {
            @Override
            public Block func_177230_c() { return Block.this; }

            @Override
            public int meta() { return variant; }
        };
        return states[variant];
    }

    /** Each variant drops as itself. */
    public int func_180651_a(IBlockState state) { return state.meta(); }

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).block : Blocks.field_150350_a;
    }

    public static Block func_149684_b(String name) { return field_149771_c.get(new ResourceLocation(name)); }

    /**
     * Every variant of a block gives the same id in this stub, unlike Minecraft, whose id also
     * encodes the state's metadata.
     */
    public static int func_176210_f(IBlockState state) { return state.func_177230_c().stateId; }

    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, EntityPlayer entity) { return soundType; }

    /**
     * Only adds the stack to the world's drop list and ignores pos, unlike Minecraft, which spawns
     * an item entity near the position on the server when tile drops are on.
     */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (!stack.func_190926_b()) world.drops.add(stack);
    }

    @Override
    public String toString() { return registryName.toString(); }
}
