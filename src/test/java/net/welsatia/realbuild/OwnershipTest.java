/*
 * Tests the ownership rules through players' actions on the server. Placing records an owner and a
 * stage pool sized by block; outsiders wear a block down one stage per hit and pay tool
 * durability; owners, teammates and creative players break it outright. Explosions take stages
 * off, damaged items carry their stage through breaking and placing, and the records are kept per
 * dimension and survive a save.
 */
package net.welsatia.realbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.Loader;
import net.welsatia.realbuild.data.BlockOwnerData;

public class OwnershipTest extends RealbuildTestBase {
    private final BlockPos pos = new BlockPos(1, 64, 1);

    @Test
    public void placingRecordsThePlacerAndTheStagePool() {
        // A stack of two lets the test see that placing uses up exactly one.
        alice.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(Blocks.field_150348_b), 2));
        alice.placeBlock(pos);
        assertEquals("Alice", data().owners.get(pos));
        // field_150348_b gets a pool of 40 and field_150346_d a pool of 5, while field_150478_aa
        // gets no record at all.
        assertEquals(40, (int) data().stages.get(pos));
        assertEquals(1, alice.func_184614_ca().func_190916_E());

        place(alice, Blocks.field_150346_d, pos.add(1, 0, 0));
        assertEquals(5, (int) data().stages.get(pos.add(1, 0, 0)));
        place(alice, Blocks.field_150478_aa, pos.add(2, 0, 0));
        assertFalse(data().owners.containsKey(pos.add(2, 0, 0)));
    }

    @Test
    public void placingATaggedItemRestoresItsStageAndShowsTheCrack() {
        ItemStack damaged = new ItemStack(Blocks.field_150348_b);
        // The tag sets the stage on placement, and stage 12 of 40 is expected to show crack 7 at
        // once.
        damaged.func_77982_d(stageTag(12, 40));
        alice.setHeldItem(EnumHand.MAIN_HAND, damaged);
        alice.placeBlock(pos);
        assertEquals(12, (int) data().stages.get(pos));
        assertEquals(7, (int) world.cracks.get(pos));

        ItemStack offHand = new ItemStack(Blocks.field_150348_b);
        offHand.func_77982_d(stageTag(3, 40));
        alice.setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        alice.setHeldItem(EnumHand.OFF_HAND, offHand);
        alice.placeBlock(pos.add(1, 0, 0), EnumHand.OFF_HAND);
        assertEquals(3, (int) data().stages.get(pos.add(1, 0, 0)));
    }

    @Test
    public void bothHalvesOfADoorAreOwned() {
        // The door's upper half gets a record of its own: Bob's one hit on it fails and leaves it
        // at 24.
        place(alice, Blocks.field_180413_ao, pos);
        bob.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(new ItemPickaxe(Item.ToolMaterial.IRON)));
        assertFalse(bob.breakBlock(pos.add(0, 1, 0)));
        assertEquals(24, (int) data().stages.get(pos.add(0, 1, 0)));
    }

    @Test
    public void eachDimensionKeepsItsOwnRecords() {
        place(alice, Blocks.field_150348_b, pos);
        // Moving Bob into server.field_71305_c[1] puts his block at the same position in another
        // world, and Alice's record stays untouched.
        bob.field_70170_p = server.field_71305_c[1];
        place(bob, Blocks.field_150346_d, pos);
        assertEquals("Alice", data().owners.get(pos));
        assertEquals(40, (int) data().stages.get(pos));
        assertEquals("Bob", BlockOwnerData.get(server.field_71305_c[1]).owners.get(pos));
    }

    @Test
    public void anOutsiderWearsTheBlockDownOneStagePerHitThenBreaksIt() {
        // Stack damage 1 of field_150346_d gives a 5-stage pool. Four hits leave 4, 3, 2 and 1,
        // each costing the iron pickaxe 40, for 160.
        alice.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(Blocks.field_150346_d), 1, 1));
        alice.placeBlock(pos);
        bob.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(new ItemPickaxe(Item.ToolMaterial.IRON)));
        for (int stage = 4; stage >= 1; stage--) {
            assertFalse(bob.breakBlock(pos));
            assertEquals(stage, (int) data().stages.get(pos));
        }
        assertEquals(8, (int) world.cracks.get(pos));
        assertEquals(160, bob.func_184614_ca().damage);
        assertTrue(world.log.contains("sound minecraft:block.dirt.hit at " + pos));
        // At stage 1 of 5 the crack is 8. Each hit also plays the block's hit sound and three
        // crack particles at the block's centre.
        assertTrue(world.log.contains("particles BLOCK_CRACK x3 at 1.5,64.5,1.5"));

        // The fifth hit still returns false, yet the block turns to air and drops one item tagged
        // stage 1 of 5 with the placed damage 1, and both records are removed.
        assertFalse(bob.breakBlock(pos));
        assertEquals(Blocks.field_150350_a, world.func_180495_p(pos).func_177230_c());
        assertEquals(1, world.drops.size());
        assertEquals(stageTag(1, 5), world.drops.get(0).func_77978_p());
        assertEquals(1, world.drops.get(0).damage);
        assertFalse(data().owners.containsKey(pos) || data().stages.containsKey(pos));
    }

    @Test
    public void eachHitWearsTheToolByItsMaterialAndAnEmptyHandDoesNothing() {
        place(alice, Blocks.field_150343_Z, pos);
        Item shears = new Item();
        shears.maxDamage = 238;
        Item[] tools = { new ItemPickaxe(Item.ToolMaterial.STONE), new ItemPickaxe(Item.ToolMaterial.DIAMOND),
            new ItemSword(Item.ToolMaterial.DIAMOND), new ItemSword(Item.ToolMaterial.IRON), shears };
        // The cost depends on both tool type and material, not on tier alone: a diamond pickaxe
        // costs 55 but a diamond sword 35, and a plain item with max damage 238 costs 60.
        int[] damage = { 50, 55, 35, 40, 60 };
        for (int i = 0; i < tools.length; i++) {
            bob.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(tools[i]));
            bob.breakBlock(pos);
            assertEquals(damage[i], bob.func_184614_ca().damage);
        }
        // Gold takes 60, past its 32 uses, so the tool breaks.
        bob.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(new ItemPickaxe(Item.ToolMaterial.GOLD)));
        bob.breakBlock(pos);
        assertTrue(bob.func_184614_ca().func_190926_b());

        bob.setHeldItem(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // An empty hand neither breaks nor wears the block, so the pool stays where the tool hits
        // left it.
        assertFalse(bob.breakBlock(pos));
        assertEquals(174, (int) data().stages.get(pos));
    }

    @Test
    public void theOwnerOrATeammateBreaksFreely() {
        ScorePlayerTeam team = new ScorePlayerTeam("builders", TextFormatting.BLUE);
        world.scoreboard.addPlayerToTeam("Alice", team);
        world.scoreboard.addPlayerToTeam("Bob", team);
        place(alice, Blocks.field_150348_b, pos);
        // As a teammate, Bob breaks Alice's block like its owner. The drop has no tag because the
        // block still had its full pool.
        assertTrue(bob.breakBlock(pos));
        assertNull(world.drops.get(0).func_77978_p());
        assertFalse(data().owners.containsKey(pos));

        world.setBlockState(pos, Blocks.field_150348_b.state(1));
        // The record "ALICE" still counts as Alice. With 30 of 40 stages left, her break returns
        // false but removes the block, and the drop keeps stage 30 and the block's meta 1.
        data().owners.put(pos, "ALICE");
        data().stages.put(pos, 30);
        assertFalse(alice.breakBlock(pos));
        assertEquals(Blocks.field_150350_a, world.func_180495_p(pos).func_177230_c());
        assertEquals(stageTag(30, 40), world.drops.get(1).func_77978_p());
        assertEquals(1, world.drops.get(1).damage);
        assertFalse(data().stages.containsKey(pos));
    }

    @Test
    public void aCreativePlayerBreaksWithNoChecksAndTheRecordStays() {
        place(alice, Blocks.field_150348_b, pos);
        bob.creative = true;
        assertTrue(bob.breakBlock(pos));
        assertEquals("Alice", data().owners.get(pos));
    }

    @Test
    public void explosionsTakeStagesOff() {
        // natural is set directly, so it has no record, and ownedDirt is placed from a stack with
        // damage 2.
        BlockPos natural = pos.add(1, 0, 0), torch = pos.add(0, 1, 0), ownedDirt = pos.add(-1, 0, 0);
        place(alice, Blocks.field_150348_b, pos);
        alice.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(Item.func_150898_a(Blocks.field_150346_d), 1, 2));
        alice.placeBlock(ownedDirt);
        world.setBlockState(natural, Blocks.field_150346_d.defaultState);
        world.setBlockState(torch, Blocks.field_150478_aa.defaultState);
        // One blast of strength 1 leaves the 40-stage block at 32 and natural at 1 stage, and
        // destroys the torch and the owned dirt. The dirt's drop keeps stage 1 of 5 and damage 2.
        world.explode(pos, 1);
        assertEquals(32, (int) data().stages.get(pos));
        assertEquals(1, (int) data().stages.get(natural));
        assertEquals(Blocks.field_150350_a, world.func_180495_p(torch).func_177230_c());
        assertEquals(Blocks.field_150350_a, world.func_180495_p(ownedDirt).func_177230_c());
        assertEquals(2, world.drops.size());
        assertEquals(stageTag(1, 5), world.drops.get(0).func_77978_p());
        assertEquals(2, world.drops.get(0).damage);
        assertEquals(Item.func_150898_a(Blocks.field_150478_aa), world.drops.get(1).func_77973_b());

        // A second blast destroys natural and clears its record but adds no drop, so there are
        // still only the two drops.
        world.explode(pos, 1);
        assertEquals(Blocks.field_150350_a, world.func_180495_p(natural).func_177230_c());
        assertFalse(data().stages.containsKey(natural));
        assertEquals(2, world.drops.size());
    }

    @Test
    public void craftingRefusesDamagedIngredients() {
        InventoryBasic grid = new InventoryBasic("craft", false, 9);
        ItemStack ingredient = new ItemStack(Blocks.field_150348_b);
        // An ingredient tagged at its full stage, 40 of 40, still crafts.
        ingredient.func_77982_d(stageTag(40, 40));
        grid.func_70299_a(4, ingredient);
        assertEquals(1, alice.craft(grid, new ItemStack(Blocks.field_150417_aV)).func_190916_E());

        // With the max tag removed and the stage at 39, the ingredient counts as damaged, so the
        // craft yields an empty stack and a red message.
        ingredient.func_77978_p().func_82580_o("realbuild_max_stages");
        ingredient.func_77978_p().func_74768_a("realbuild_stage", 39);
        assertTrue(alice.craft(grid, new ItemStack(Blocks.field_150417_aV)).func_190926_b());
        assertEquals("\u00a7cDamaged blocks cannot be used for crafting", lastMessage(alice));
    }

    @Test
    public void everyFortyTicksCracksAreResentOrClearedAndStaleRecordsDropped() {
        BlockPos intact = pos.add(1, 0, 0), gone = pos.add(2, 0, 0);
        place(alice, Blocks.field_150348_b, pos);
        place(alice, Blocks.field_150348_b, intact);
        place(alice, Blocks.field_150348_b, gone);
        data().stages.put(pos, 20);
        world.cracks.put(intact, 3);
        world.cracks.put(gone, 3);
        world.func_175698_g(gone);
        // At the fortieth tick: pos, at 20 of 40, gets crack 5 sent; intact, still at its full
        // pool, loses its stray crack 3; gone, already removed from the world, loses its crack and
        // both records.
        for (int tick = 0; tick < 40; tick++) server.tick();
        assertEquals(5, (int) world.cracks.get(pos));
        assertFalse(world.cracks.containsKey(intact));
        assertFalse(world.cracks.containsKey(gone) || data().owners.containsKey(gone) || data().stages.containsKey(gone));
    }

    @Test
    public void ownersAndStagesOutliveTheServer() {
        place(alice, Blocks.field_150348_b, pos);
        data().stages.put(pos, 7);
        server.save();

        // The restarted server reuses save, so it loads what the old one saved. Bob's new player
        // then wears the loaded 7 down to 6.
        MinecraftServer restarted = Loader.startServer(save);
        BlockOwnerData loaded = BlockOwnerData.get(restarted.field_71305_c[0]);
        assertEquals("Alice", loaded.owners.get(pos));
        EntityPlayerMP newBob = restarted.addPlayer("Bob");
        newBob.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(new ItemPickaxe(Item.ToolMaterial.IRON)));
        assertFalse(newBob.breakBlock(pos));
        assertEquals(6, (int) loaded.stages.get(pos));
    }
}
