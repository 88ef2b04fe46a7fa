// Stand-in for Forge 1.12.2's BlockEvent: a player breaking or placing a block, or a block that fills several positions.
package net.minecraftforge.event.world;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;
    private final IBlockState state;
    private final EntityPlayer player;

    public BlockEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        this.world = world;
        this.pos = pos;
        this.state = state;
        this.player = player;
    }

    public World getWorld() { return world; }
    public BlockPos getPos() { return pos; }
    public IBlockState getState() { return state; }
    public EntityPlayer getPlayer() { return player; }

    /**
     * Carries no experience amount, unlike Forge's BreakEvent, whose handlers can read and change
     * the experience dropped.
     */
    public static class BreakEvent extends BlockEvent {
        public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) { super(world, pos, state, player); }
    }

    public static class PlaceEvent extends BlockEvent {
        private final EnumHand hand;

        /**
         * Takes the placed state directly, where Forge builds PlaceEvent from a BlockSnapshot and
         * also gives the block placed against.
         */
        public PlaceEvent(World world, BlockPos pos, IBlockState placed, EntityPlayer player, EnumHand hand) {
            super(world, pos, placed, player);
            this.hand = hand;
        }

        public IBlockState getPlacedBlock() { return getState(); }
        public EnumHand getHand() { return hand; }
    }

    /** Its position is the first snapshot's. */
    public static class MultiPlaceEvent extends PlaceEvent {
        private final List<BlockSnapshot> snapshots;

        public MultiPlaceEvent(World world, List<BlockSnapshot> snapshots, IBlockState placed, EntityPlayer player, EnumHand hand) {
            super(world, snapshots.get(0).getPos(), placed, player, hand);
            this.snapshots = snapshots;
        }

        public List<BlockSnapshot> getReplacedBlockSnapshots() { return snapshots; }
    }
}
