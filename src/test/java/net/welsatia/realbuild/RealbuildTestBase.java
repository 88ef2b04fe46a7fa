/*
 * Shared setup for the tests. The static block loads the mod once per JVM, and each test instance
 * builds a new save, server, first world and the players Alice and Bob, in field order. The
 * helpers place a block from the main hand, stand a player facing TARGET, build the stage tag that
 * tests compare drops and items with, and read a player's last message.
 */
package net.welsatia.realbuild;

import static org.junit.Assert.assertTrue;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.SaveHandler;
import net.minecraftforge.fml.common.Loader;
import net.welsatia.realbuild.data.BlockOwnerData;

/** Boots RealbuildMod once through the stand-in host; each test gets a new server with Alice and Bob. */
public abstract class RealbuildTestBase {
    static {
        Loader.load(RealbuildMod.class);
    }

    /** The block that a player placed by stand() looks at. */
    protected static final BlockPos TARGET = new BlockPos(0, 64, 2);

    /**
     * The save is its own field so that a test can start a second server over the same save.
     */
    protected final SaveHandler save = new SaveHandler();
    protected final MinecraftServer server = Loader.startServer(save);
    protected final WorldServer world = server.field_71305_c[0];
    protected final EntityPlayerMP alice = server.addPlayer("Alice");
    protected final EntityPlayerMP bob = server.addPlayer("Bob");

    protected BlockOwnerData data() { return BlockOwnerData.get(world); }

    protected void place(EntityPlayerMP player, Block block, BlockPos pos) {
        player.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(block));
        // A failed placement stops the test here, not at a later missing record.
        assertTrue(player.placeBlock(pos));
    }

    /** Stands the player two blocks before TARGET, looking at it. */
    protected static void stand(EntityPlayerMP player) {
        player.posX = 0.5;
        player.posY = 63;
        player.posZ = 0.5;
    }

    protected static NBTTagCompound stageTag(int stage, int max) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("realbuild_stage", stage);
        tag.func_74768_a("realbuild_max_stages", max);
        return tag;
    }

    /**
     * Throws IndexOutOfBoundsException if the player has no messages yet.
     */
    protected static String lastMessage(EntityPlayerMP player) { return player.messages.get(player.messages.size() - 1); }
}
