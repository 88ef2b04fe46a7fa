// Stand-in for Minecraft 1.12.2's InventoryPlayer: 36 slots (0 to 8 the hotbar) and the off hand at 36.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class InventoryPlayer implements IInventory {
    public static final int OFF_HAND = 36;

    public final EntityPlayer field_70458_d;
    public int field_70461_c;
    private final ItemStack[] stacks = new ItemStack[37];

    public InventoryPlayer(EntityPlayer player) {
        field_70458_d = player;
        Arrays.fill(stacks, ItemStack.field_190927_a);
    }

    @Override
    public ItemStack func_70301_a(int index) { return stacks[index]; }

    @Override
    public void func_70299_a(int index, ItemStack stack) { stacks[index] = stack; }

    @Override
    public int func_70302_i_() { return stacks.length; }

    /** Tops up like stacks or takes the first empty slot, in slot order; what does not fit is dropped. */
    public void func_191975_a(World world, ItemStack stack) {
        for (int i = 0; i < OFF_HAND && !stack.func_190926_b(); i++) {
            ItemStack in = stacks[i];
            int room = stack.func_77973_b().maxStackSize - in.func_190916_E();
            if (in.func_190926_b()) {
                stacks[i] = stack.split(stack.func_190916_E());
            } else if (in.canStackWith(stack) && room > 0) {
                in.func_190920_e(in.func_190916_E() + stack.split(Math.min(room, stack.func_190916_E())).func_190916_E());
            }
        }
        if (!stack.func_190926_b()) Block.func_180635_a(world, null, stack);
    }
}
