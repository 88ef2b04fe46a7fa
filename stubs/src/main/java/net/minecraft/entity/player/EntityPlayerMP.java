// Stand-in for Minecraft 1.12.2's EntityPlayerMP, with the host's player actions.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(WorldServer world, String name) { super(world, name); }

    public boolean placeBlock(BlockPos pos) { return placeBlock(pos, EnumHand.MAIN_HAND); }

    /**
     * Places the variant of the block held in the hand; a door fills the position above too. The event sees the
     * stack before it shrinks.
     */
    public boolean placeBlock(BlockPos pos, EnumHand hand) {
        ItemStack held = func_184586_b(hand);
        if (!(held.func_77973_b() instanceof ItemBlock)) return false;
        Block block = ((ItemBlock) held.func_77973_b()).block;
        IBlockState state = block.state(held.damage);
        List<BlockSnapshot> snapshots = new ArrayList<>();
        // A door's upper half gets the same state as its lower half here, unlike Minecraft, where
        // the two halves are different states.
        for (BlockPos at : block.getRegistryName().path.endsWith("_door") ? Arrays.asList(pos, pos.add(0, 1, 0)) : Arrays.asList(pos)) {
            snapshots.add(new BlockSnapshot(at, field_70170_p.func_180495_p(at)));
            field_70170_p.setBlockState(at, state);
        }
        if (MinecraftForge.EVENT_BUS.post(snapshots.size() > 1
                ? new BlockEvent.MultiPlaceEvent(field_70170_p, snapshots, state, this, hand)
                : new BlockEvent.PlaceEvent(field_70170_p, pos, state, this, hand))) {
            for (BlockSnapshot snapshot : snapshots) field_70170_p.setBlockState(snapshot.getPos(), snapshot.replaced);
            return false;
        }
        if (!creative) held.func_190920_e(held.func_190916_E() - 1);
        return true;
    }

    /** Breaks the block unless the event is cancelled; the block's own item drops unless creative. */
    public boolean breakBlock(BlockPos pos) {
        IBlockState state = field_70170_p.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(field_70170_p, pos, state, this))) return false;
        field_70170_p.func_175698_g(pos);
        Block block = state.func_177230_c();
        if (!creative) Block.func_180635_a(field_70170_p, pos, new ItemStack(Item.func_150898_a(block), 1, block.func_180651_a(state)));
        return true;
    }

    /** Uses the held item on the block in reach, and on the air when that passes. */
    public EnumActionResult rightClick(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        Vec3d eyes = func_174824_e(1), look = func_70676_i(1);
        // Reaches 5 blocks in every game mode, unlike Minecraft, where survival reach is 4.5.
        RayTraceResult hit = field_70170_p.func_147447_a(eyes,
            eyes.func_72441_c(look.field_72450_a * 5, look.field_72448_b * 5, look.field_72449_c * 5), false, false, true);
        if (hit != null) {
            // Always passes the top face and the block's centre as the hit point, unlike
            // Minecraft, which passes the face and point the ray struck.
            EnumActionResult result = stack.func_77973_b().func_180614_a(this, field_70170_p, hit.func_178782_a(),
                hand, EnumFacing.UP, 0.5f, 0.5f, 0.5f);
            if (result != EnumActionResult.PASS) return result;
        }
        return stack.func_77973_b().func_77659_a(field_70170_p, this, hand).type;
    }

    public ItemStack craft(IInventory grid, ItemStack result) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(this, result, grid));
        return result;
    }
}
