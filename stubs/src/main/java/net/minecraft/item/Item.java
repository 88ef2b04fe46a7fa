// Stand-in for Minecraft 1.12.2's Item with Forge's additions that realbuild overrides.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced<ResourceLocation, Item> REGISTRY = new RegistryNamespaced<>();
    /** What an empty stack holds; air has no item of its own. */
    public static final Item AIR = new Item().setRegistryName(new ResourceLocation("air"));

    /**
     * Carries only the use count, unlike vanilla's materials, which also hold harvest level,
     * efficiency, attack damage and enchantability.
     */
    public enum ToolMaterial {
        WOOD(59), STONE(131), IRON(250), DIAMOND(1561), GOLD(32);

        public final int maxUses;

        ToolMaterial(int maxUses) { this.maxUses = maxUses; }
    }

    private ResourceLocation registryName;
    public String unlocalizedName = "item.null";
    public int maxStackSize = 64;
    public int maxDamage;
    public CreativeTabs creativeTab;

    public final Item setRegistryName(ResourceLocation name) {
        registryName = name;
        return this;
    }

    public final ResourceLocation getRegistryName() { return registryName; }

    public static Item func_150898_a(Block block) { return block.item; }

    public Item func_77655_b(String name) {
        unlocalizedName = "item." + name;
        return this;
    }

    public Item func_77625_d(int size) {
        maxStackSize = size;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand));
    }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
            EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {}

    public boolean showDurabilityBar(ItemStack stack) { return stack.damage > 0; }
    public double getDurabilityForDisplay(ItemStack stack) { return (double) stack.damage / maxDamage; }
    /**
     * Always green in this stub, unlike Forge, whose default shades from green toward red as
     * getDurabilityForDisplay rises.
     */
    public int getRGBDurabilityForDisplay(ItemStack stack) { return 0x00FF00; }
}
