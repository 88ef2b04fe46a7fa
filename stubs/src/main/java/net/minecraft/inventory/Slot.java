// Stand-in for Minecraft 1.12.2's Slot: one index of an inventory.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
    private final IInventory inventory;
    private final int index;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
    }

    public boolean func_75216_d() { return !func_75211_c().func_190926_b(); }
    public ItemStack func_75211_c() { return inventory.func_70301_a(index); }
    public void func_75215_d(ItemStack stack) { inventory.func_70299_a(index, stack); }
    /**
     * Does nothing here; Minecraft's marks the inventory dirty.
     */
    public void func_75218_e() {}
}
