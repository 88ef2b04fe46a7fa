// Stand-in for Minecraft 1.12.2's Container: slots, and merging a stack into a range of them.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        field_75151_b.add(slot);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public void func_75134_a(EntityPlayer player) {}

    /**
     * Returns empty for every slot, unlike Minecraft, which returns the slot's stack.
     */
    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }

    /** Fills like stacks first, then empty slots, from start up to end, or downwards when reverse. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.func_75211_c();
                int limit = stack.func_77973_b().maxStackSize;
                if (pass == 0 && !in.func_190926_b() && in.canStackWith(stack) && in.func_190916_E() < limit) {
                    int n = Math.min(limit - in.func_190916_E(), stack.func_190916_E());
                    in.func_190920_e(in.func_190916_E() + n);
                    stack.func_190920_e(stack.func_190916_E() - n);
                    moved = true;
                } else if (pass == 1 && in.func_190926_b()) {
                    slot.func_75215_d(stack.split(Math.min(limit, stack.func_190916_E())));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
