// Stand-in for Minecraft 1.12.2's ItemSword: a weapon of a material.
package net.minecraft.item;

public class ItemSword extends Item {
    private final Item.ToolMaterial material;

    public ItemSword(Item.ToolMaterial material) {
        this.material = material;
        maxStackSize = 1;
        maxDamage = material.maxUses;
    }

    public String func_150932_j() { return material.toString(); }
}
