// Stand-in for Minecraft 1.12.2's InventoryPlayer: 36 slots (0 to 8 the hotbar) and the off hand at 36.
package net.minecraft.entity.player;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class InventoryPlayer extends InventoryBasic {
    public static final int OFF_HAND = 36;

    public final EntityPlayer field_70458_d;
    public int field_70461_c;

    public InventoryPlayer(EntityPlayer player) {
        super("inventory", false, 37);
        field_70458_d = player;
    }

    /** Tops up like stacks or takes the first empty slot, in slot order; what does not fit is dropped. */
    public void func_191975_a(World world, ItemStack stack) {
        for (int i = 0; i < OFF_HAND && !stack.func_190926_b(); i++) {
            ItemStack in = func_70301_a(i);
            int room = stack.func_77973_b().maxStackSize - in.func_190916_E();
            if (in.func_190926_b()) {
                func_70299_a(i, stack.split(stack.func_190916_E()));
            } else if (in.canStackWith(stack) && room > 0) {
                in.func_190920_e(in.func_190916_E() + stack.split(Math.min(room, stack.func_190916_E())).func_190916_E());
            }
        }
        if (!stack.func_190926_b()) Block.func_180635_a(world, null, stack);
    }
}
