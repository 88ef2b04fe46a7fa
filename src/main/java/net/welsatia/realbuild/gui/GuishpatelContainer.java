/*
 * Container for a one-slot loading screen opened from the item in a given hand. The player puts
 * material into slot 0, and when the screen closes a block material is turned into charges stored
 * in the held item's NBT. Slot 0 is the material slot, 1 to 27 are the main inventory and 28 to 36
 * are the hotbar, and the shift-click ranges depend on this order. The held stack is captured once
 * at construction, and both the validity check and the close handler use that same object.
 */
package net.welsatia.realbuild.gui;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.welsatia.realbuild.item.ShpatielItem;

public class GuishpatelContainer extends Container {

    public static final String NBT_MATERIAL = "shpatiel_material";
    public static final String NBT_CHARGES = "shpatiel_charges";

    /**
     * Temporary one-slot store: on close its contents are either consumed as charges or handed
     * back, so it ends up empty.
     */
    private final InventoryBasic internal = new InventoryBasic("Guishpatel", false, 1);
    private final EntityPlayer player;
    private final EnumHand hand;
    private final ItemStack shpatielStack;

    public GuishpatelContainer(InventoryPlayer playerInv, EnumHand hand) {
        this.player = playerInv.field_70458_d;
        this.hand = hand;
        this.shpatielStack = player.func_184586_b(hand);

        // Material slot at (80, 36)
        this.func_75146_a(new Slot(internal, 0, 80, 36));

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The main inventory starts at player index 9, because indexes 0 to 8 are the
                // hotbar slots added below.
                this.func_75146_a(new Slot(playerInv, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        // Hotbar
        for (int col = 0; col < 9; col++) {
            this.func_75146_a(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        if (!shpatielStack.func_190926_b()) {
            ItemStack current = playerIn.func_184586_b(hand);
            // This is a reference comparison, so the screen stays usable only while the hand holds
            // the very stack captured at open. An empty captured stack never closes it.
            return current == shpatielStack;
        }
        return true;
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        super.func_75134_a(playerIn);

        ItemStack inSlot = internal.func_70301_a(0);
        if (!inSlot.func_190926_b() && !shpatielStack.func_190926_b()) {
            ResourceLocation itemReg = inSlot.func_77973_b().getRegistryName();
            // Accepts a block item, or an item whose registry name is also a block's registry
            // name, and resolves the block from whichever case applies.
            if (inSlot.func_77973_b() instanceof ItemBlock
                    || (itemReg != null && Block.field_149771_c.func_148741_d(itemReg))) {

                Block b = inSlot.func_77973_b() instanceof ItemBlock ? Block.func_149634_a(inSlot.func_77973_b())
                        : Block.func_149684_b(itemReg.toString());
                if (b != null && b.getRegistryName() != null) {
                    // Each item = 5 charges
                    int charges = inSlot.func_190916_E() * ShpatielItem.MAX_CHARGES_PER_ITEM;

                    NBTTagCompound tag = shpatielStack.func_77978_p();
                    if (tag == null) {
                        tag = new NBTTagCompound();
                        shpatielStack.func_77982_d(tag);
                    }
                    // The same material loaded again adds to the charges left.
                    if (b.getRegistryName().toString().equals(tag.func_74779_i(NBT_MATERIAL))) {
                        charges += tag.func_74762_e(NBT_CHARGES);
                    }
                    // A different material replaces the old one and discards its count: 4 charges
                    // left of one block, then 3 items of another, leaves just 3 *
                    // MAX_CHARGES_PER_ITEM.
                    tag.func_74778_a(NBT_MATERIAL, b.getRegistryName().toString());
                    tag.func_74768_a(NBT_CHARGES, charges);
                    // Clearing the slot consumes the loaded items, and the early return skips the
                    // give-back path.
                    internal.func_70299_a(0, ItemStack.field_190927_a);
                    return;
                }
            }
            // Items that resolve to no block go back to the player's inventory instead of being
            // lost.
            playerIn.field_71071_by.func_191975_a(playerIn.field_70170_p, inSlot);
            internal.func_70299_a(0, ItemStack.field_190927_a);
        } else if (!inSlot.func_190926_b()) {
            playerIn.field_71071_by.func_191975_a(playerIn.field_70170_p, inSlot);
            internal.func_70299_a(0, ItemStack.field_190927_a);
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer playerIn, int index) {
        ItemStack result = ItemStack.field_190927_a;
        Slot slot = this.field_75151_b.get(index);

        if (slot != null && slot.func_75216_d()) {
            ItemStack slotStack = slot.func_75211_c();
            result = slotStack.func_77946_l();

            // Shift-click from the material slot merges the stack into the player slots, filling
            // from the end.
            if (index == 0) {
                if (!this.func_75135_a(slotStack, 1, this.field_75151_b.size(), true)) {
                    return ItemStack.field_190927_a;
                }
            } else if (!this.func_75135_a(slotStack, 0, 1, false)) {
                if (index >= 1 && index < 28) {
                    if (!this.func_75135_a(slotStack, 28, this.field_75151_b.size(), false)) {
                        return ItemStack.field_190927_a;
                    }
                } else if (index >= 28 && index < this.field_75151_b.size()) {
                    if (!this.func_75135_a(slotStack, 1, 28, false)) {
                        return ItemStack.field_190927_a;
                    }
                }
                // The move between sections always returns empty here, so the slot update below
                // runs only for transfers that involve slot 0.
                return ItemStack.field_190927_a;
            }

            // A fully moved stack leaves the slot empty; otherwise the slot is told its contents
            // changed.
            if (slotStack.func_190926_b()) {
                slot.func_75215_d(ItemStack.field_190927_a);
            } else {
                slot.func_75218_e();
            }
        }
        return result;
    }
}
