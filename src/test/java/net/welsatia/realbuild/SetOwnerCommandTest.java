/*
 * Tests /setowner, run by Alice as an op standing before TARGET. The one-name form owns the block
 * in view, and the seven-argument form owns a box whose corners may use ~ relative to Alice. Wrong
 * senders, low permission and bad arguments each get their own red message.
 */
package net.welsatia.realbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class SetOwnerCommandTest extends RealbuildTestBase {
    @Before
    public void aliceIsAnOp() {
        alice.opLevel = 2;
        stand(alice);
    }

    @Test
    public void theTargetedBlockGetsTheOwnerAndItsFullPoolEvenWhenIgnored() {
        // Placing field_150478_aa records no owner, yet the one-name form still owns it and gives
        // it its pool of 30.
        world.setBlockState(TARGET, Blocks.field_150478_aa.defaultState);
        server.commandManager.executeCommand(alice, "/setowner Bob");
        assertEquals("Bob", data().owners.get(TARGET));
        assertEquals(30, (int) data().stages.get(TARGET));
        assertEquals("\u00a7aBlock at 0, 64, 2 now belongs to Bob", lastMessage(alice));
    }

    @Test
    public void withNoBlockInReachOrFromTheConsoleItFails() {
        // TARGET is air here, so no block is in reach. The server itself is refused as a sender
        // because it is not a player.
        server.commandManager.executeCommand(alice, "/setowner Bob");
        assertEquals("\u00a7cNo block in reach to set the owner of", lastMessage(alice));
        server.commandManager.executeCommand(server, "/setowner Bob");
        assertEquals("\u00a7cOnly a player may do this", server.messages.get(0));
    }

    @Test
    public void theAreaFormOwnsEveryBlockOfTheBoxButIgnoredOnesAndAir() {
        BlockPos stone = new BlockPos(1, 64, 1), dirt = new BlockPos(2, 65, 1), torch = new BlockPos(1, 65, 1);
        world.setBlockState(stone, Blocks.field_150348_b.defaultState);
        world.setBlockState(dirt, Blocks.field_150346_d.defaultState);
        world.setBlockState(torch, Blocks.field_150478_aa.defaultState);
        data().owners.put(torch, "Dave");
        // From (0.5, 63, 0.5), ~2 ~2 ~1 becomes (2, 65, 1), so the box spans x 1 to 2 and y 64 to
        // 65 at z 1. The field_150348_b and field_150346_d blocks get Carol, while Dave's
        // field_150478_aa block and the air at (2, 64, 1) are skipped.
        server.commandManager.executeCommand(alice, "/setowner Carol ~2 ~2 ~1 1 64 1");
        assertEquals("\u00a7a2 blocks now owned, 2 skipped", lastMessage(alice));
        assertEquals(40, (int) data().stages.get(stone));
        assertEquals("Carol", data().owners.get(dirt));
        assertEquals("Dave", data().owners.get(torch));
        assertFalse(data().owners.containsKey(new BlockPos(2, 64, 1)));

        bob.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(new ItemPickaxe(Item.ToolMaterial.IRON)));
        // Bob cannot break the newly owned block, so the command's owner counts the same as a
        // placer.
        assertFalse(bob.breakBlock(stone));
    }

    @Test
    public void refusesLowPermissionWrongArgumentCountsAndBadNumbers() {
        bob.opLevel = 1;
        server.commandManager.executeCommand(bob, "/setowner Bob");
        assertEquals("\u00a7cYou may not use this command", lastMessage(bob));
        // The command takes exactly one or seven arguments, so 0, 2, 6 and 8 all get the usage
        // line.
        for (String line : new String[] { "/setowner", "/setowner a 1", "/setowner a 1 2 3 4 5", "/setowner a 1 2 3 4 5 6 7" }) {
            server.commandManager.executeCommand(alice, line);
            assertEquals("\u00a7cUsage: /setowner <ownerName> [x1 y1 z1 x2 y2 z2]", lastMessage(alice));
        }
        server.commandManager.executeCommand(alice, "/setowner a 1 2 x 4 5 6");
        assertEquals("\u00a7cNot a number: x", lastMessage(alice));
    }
}
