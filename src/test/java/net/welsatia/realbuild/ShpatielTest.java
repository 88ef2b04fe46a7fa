/*
 * Tests the shpatiel. A sneaking right-click opens a one-slot material container in either hand,
 * and closing it turns the block stack in the slot into a material and charges in the item's NBT.
 * A plain right-click spends charges to repair the owned block in view. The tests also cover
 * moving stacks with func_82846_b, refusals, the durability bar and the tooltip.
 */
package net.welsatia.realbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.welsatia.realbuild.gui.GuishpatelScreen;
import net.welsatia.realbuild.init.RealbuildItems;
import net.welsatia.realbuild.item.ShpatielItem;

public class ShpatielTest extends RealbuildTestBase {
    private final Item shpatiel = RealbuildItems.SHPATIEL;
    /**
     * All helpers share this one stack, so its NBT shows every load and every charge spent.
     */
    private final ItemStack tool = new ItemStack(shpatiel);

    /**
     * Sneaking makes the right-click open the container instead of trying a repair.
     */
    private Container openWith(EnumHand hand) {
        alice.setHeldItem(hand, tool);
        alice.sneaking = true;
        assertEquals(EnumActionResult.SUCCESS, alice.rightClick(hand));
        return alice.openContainer;
    }

    /**
     * Writes the material and charges straight into the tool's NBT, skipping the container, and
     * stands Alice before TARGET.
     */
    private void load(String material, int charges) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a(ShpatielItem.NBT_MATERIAL, material);
        tag.func_74768_a(ShpatielItem.NBT_CHARGES, charges);
        tool.func_77982_d(tag);
        alice.setHeldItem(EnumHand.MAIN_HAND, tool);
        stand(alice);
    }

    private int charges() { return tool.func_77978_p().func_74762_e(ShpatielItem.NBT_CHARGES); }

    @Test
    public void aBlockPutInTheMaterialSlotBecomesFiveChargesAnItem() {
        Minecraft.func_71410_x().field_71439_g = alice;
        Slot material = openWith(EnumHand.OFF_HAND).field_75151_b.get(0);
        Minecraft.func_71410_x().drawn.clear();
        ((GuishpatelScreen) Minecraft.func_71410_x().field_71462_r).drawScreen(320, 240);
        // The 176 by 166 panel at 72,37 is centred on the 320 by 240 screen: (320 - 176) / 2 = 72
        // and (240 - 166) / 2 = 37.
        assertEquals("rect 72,37 to 248,203 color FFC6C6C6", Minecraft.func_71410_x().drawn.get(0));
        // Three field_150347_e blocks become 15 charges, 5 each, when the screen closes, and the
        // slot is left empty.
        material.func_75215_d(new ItemStack(Item.func_150898_a(Blocks.field_150347_e), 3));
        alice.closeScreen();
        assertEquals("minecraft:cobblestone", tool.func_77978_p().func_74779_i(ShpatielItem.NBT_MATERIAL));
        assertEquals(15, charges());
        assertFalse(material.func_75216_d());

        // A plain Item given the registry name of Blocks.field_150414_aQ is accepted, and its
        // material is stored under that name.
        Item cake = new Item().setRegistryName(Blocks.field_150414_aQ.getRegistryName());
        openWith(EnumHand.OFF_HAND).field_75151_b.get(0).func_75215_d(new ItemStack(cake));
        alice.closeScreen();
        assertEquals("minecraft:cake", tool.func_77978_p().func_74779_i(ShpatielItem.NBT_MATERIAL));
    }

    @Test
    public void aNonBlockItemGoesBackAndNotSneakingPasses() {
        alice.setHeldItem(EnumHand.MAIN_HAND, tool);
        assertEquals(EnumActionResult.PASS, alice.rightClick(EnumHand.MAIN_HAND));
        assertNull(alice.openContainer);

        Item pickaxe = new ItemPickaxe(Item.ToolMaterial.IRON);
        // A non-block item goes back into inventory slot 1 on close, and the tool gets no NBT.
        openWith(EnumHand.MAIN_HAND).field_75151_b.get(0).func_75215_d(new ItemStack(pickaxe));
        alice.closeScreen();
        assertEquals(pickaxe, alice.field_71071_by.func_70301_a(1).func_77973_b());
        assertNull(tool.func_77978_p());
    }

    @Test
    public void shiftClickMovesStacksBetweenTheMaterialSlotAndTheInventory() {
        Container container = openWith(EnumHand.MAIN_HAND);
        alice.field_71071_by.func_70299_a(9, new ItemStack(Item.func_150898_a(Blocks.field_150348_b), 5));
        // func_82846_b on container slot 1 moves the stack from inventory slot 9 into the material
        // slot. On slot 0 it moves the stack back, landing in inventory slot 8.
        container.func_82846_b(alice, 1);
        assertEquals(5, container.field_75151_b.get(0).func_75211_c().func_190916_E());
        assertTrue(alice.field_71071_by.func_70301_a(9).func_190926_b());
        container.func_82846_b(alice, 0);
        assertFalse(container.field_75151_b.get(0).func_75216_d());
        assertEquals(5, alice.field_71071_by.func_70301_a(8).func_190916_E());
    }

    @Test
    public void rightClickRepairsAFifthOfTheStagesPerCharge() {
        // Bob owns the block that Alice repairs. From 10 of 40 with two charges, one click adds 8,
        // a fifth of the pool, giving 18 with crack 5 and one charge left.
        place(bob, Blocks.field_150348_b, TARGET);
        data().stages.put(TARGET, 10);
        load("minecraft:cobblestone", 2);
        assertEquals(EnumActionResult.SUCCESS, alice.rightClick(EnumHand.MAIN_HAND));
        assertEquals(18, (int) data().stages.get(TARGET));
        assertEquals(5, (int) world.cracks.get(TARGET));
        assertEquals("\u00a7aBlock repaired, 1 charges left", lastMessage(alice));
        assertTrue(world.log.contains("sound minecraft:field_187881_gq at " + TARGET));
        assertTrue(world.log.contains("particles CLOUD x10 at 0.5,64.5,2.5"));

        // From 38, the same 8 would pass the pool, so the stage stops at 40 and the crack clears.
        // Spending the last charge also removes the material.
        data().stages.put(TARGET, 38);
        alice.rightClick(EnumHand.MAIN_HAND);
        assertEquals(40, (int) data().stages.get(TARGET));
        assertFalse(world.cracks.containsKey(TARGET));
        assertEquals(0, charges());
        assertFalse(tool.func_77978_p().func_74764_b(ShpatielItem.NBT_MATERIAL));
    }

    @Test
    public void refusalsUseNoCharge() {
        place(bob, Blocks.field_150348_b, TARGET);
        data().stages.put(TARGET, 10);
        // None of the refusals spends a charge: the tool is empty, minecraft:dirt is too weak for
        // this block, or the block is at its full 40. An unowned block passes with no message, so
        // only three messages are sent and three charges remain.
        load("minecraft:cobblestone", 0);
        assertEquals(EnumActionResult.FAIL, alice.rightClick(EnumHand.MAIN_HAND));
        assertEquals("\u00a7cThe shpatiel has no charges left", lastMessage(alice));
        load("minecraft:dirt", 3);
        alice.rightClick(EnumHand.MAIN_HAND);
        assertEquals("\u00a7cThis material is too weak to repair this block", lastMessage(alice));
        data().stages.put(TARGET, 40);
        load("minecraft:cobblestone", 3);
        alice.rightClick(EnumHand.MAIN_HAND);
        assertEquals("\u00a7eThis block is not damaged", lastMessage(alice));
        data().owners.remove(TARGET);
        assertEquals(EnumActionResult.PASS, alice.rightClick(EnumHand.MAIN_HAND));
        assertEquals(3, alice.messages.size());
        assertEquals(3, charges());
    }

    @Test
    public void theBarAndTheTooltipFollowTheLoadedMaterial() {
        List<String> tooltip = new ArrayList<>();
        shpatiel.func_77624_a(tool, world, tooltip, null);
        assertEquals(Arrays.asList("\u00a78No material loaded", "\u00a76Sneak and right-click to load material",
            "\u00a7bRight-click a damaged owned block to repair it"), tooltip);
        // With no NBT the bar is hidden.
        assertFalse(shpatiel.showDurabilityBar(tool));

        load("minecraft:stone", 3);
        assertTrue(shpatiel.showDurabilityBar(tool));
        // Three charges of minecraft:stone give 0.4 in grey 0x808080, and seven of diamond_block
        // give 0.0 in 0x00FFFF. Zero charges hide the bar again.
        assertEquals(0.4, shpatiel.getDurabilityForDisplay(tool), 1e-9);
        assertEquals(0x808080, shpatiel.getRGBDurabilityForDisplay(tool));
        tooltip.clear();
        shpatiel.func_77624_a(tool, world, tooltip, null);
        assertEquals(Arrays.asList("\u00a77Material: tile.stone.name", "\u00a7aCharges: 3",
            "\u00a7bRight-click a damaged owned block to repair it"), tooltip);

        load("minecraft:diamond_block", 7);
        assertEquals(0.0, shpatiel.getDurabilityForDisplay(tool), 1e-9);
        assertEquals(0x00FFFF, shpatiel.getRGBDurabilityForDisplay(tool));
        load("minecraft:dirt", 0);
        assertFalse(shpatiel.showDurabilityBar(tool));
    }
}
