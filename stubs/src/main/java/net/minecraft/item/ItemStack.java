// Stand-in for Minecraft 1.12.2's ItemStack: item, count, damage and tag.
package net.minecraft.item;

import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    public int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Item item, int count, int damage) {
        this(item, count);
        this.damage = damage;
    }

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Block block) { this(Item.func_150898_a(block)); }

    public boolean func_190926_b() { return item == null || item == Item.AIR || count <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Item.AIR : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int count) { this.count = count; }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }
    public boolean func_77984_f() { return !func_190926_b() && item.maxDamage > 0; }
    /**
     * Ignores any custom name in the tag, unlike vanilla, which shows a display Name stored there
     * ahead of the translated one.
     */
    public String func_82833_r() { return I18n.func_135052_a(func_77973_b().unlocalizedName + ".name"); }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    /** Past the item's max damage the stack loses one item and starts again at 0. */
    public void func_77972_a(int amount, EntityPlayer player) {
        // No Unbreaking roll, break sound or statistic here, unlike vanilla, where enchanted
        // stacks may skip points of damage.
        if (!func_77984_f() || player != null && player.func_184812_l_()) return;
        damage += amount;
        if (damage > item.maxDamage) {
            count--;
            damage = 0;
        }
    }

    public ItemStack split(int amount) {
        ItemStack part = func_77946_l();
        part.count = amount;
        count -= amount;
        return part;
    }

    public boolean canStackWith(ItemStack other) {
        return func_77973_b() == other.func_77973_b() && damage == other.damage && Objects.equals(tag, other.tag);
    }

    @Override
    public String toString() {
        return func_190926_b() ? "empty" : count + "x " + item.getRegistryName() + (tag == null ? "" : " " + tag.func_150296_c());
    }
}
