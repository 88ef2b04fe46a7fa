/*
 * Checks that booting the mod in RealbuildTestBase registered the shpatiel with stack size 1 and
 * its creative tab, registered /setowner, and registered the placement handler.
 */
package net.welsatia.realbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

public class BootTest extends RealbuildTestBase {
    @Test
    public void bootRegistersTheItemTheCommandAndTheEventHandlers() {
        Item shpatiel = Item.REGISTRY.get(new ResourceLocation("realbuild", "shpatiel"));
        assertEquals(1, shpatiel.maxStackSize);
        assertEquals(CreativeTabs.field_78040_i, shpatiel.creativeTab);
        assertTrue(server.commandManager.commands.containsKey("setowner"));

        BlockPos pos = new BlockPos(4, 70, 4);
        // The place event is posted straight to the bus with no player action, so an owner record
        // can only come from the mod's registered handler.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, pos, Blocks.field_150348_b.defaultState, alice, EnumHand.MAIN_HAND));
        assertEquals("Alice", data().owners.get(pos));
    }
}
