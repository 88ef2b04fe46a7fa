// Stand-in for Minecraft 1.12.2's ItemTool: a tool of a material.
package net.minecraft.item;

public class ItemTool extends Item {
    private final Item.ToolMaterial material;

    public ItemTool(Item.ToolMaterial material) {
        this.material = material;
        maxStackSize = 1;
        maxDamage = material.maxUses;
    }

    public String func_77861_e() { return material.toString(); }
}
