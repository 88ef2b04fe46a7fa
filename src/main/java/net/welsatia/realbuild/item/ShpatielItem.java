/*
 * Implements a repair tool that stores a block material id and a charge count in its stack's NBT.
 * With the player check in the first handler true, it opens a GUI for loading; otherwise the block
 * handler repairs an owned block. A repair needs the block to be listed in BlockOwnerData and the
 * loaded material's tier to be at least the target's tier. It then raises the stored stage by
 * about a fifth of the block's maximum and spends one charge. The durability bar, its colour and
 * the tooltip are all read back from the same two NBT keys.
 */
package net.welsatia.realbuild.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.welsatia.realbuild.RealbuildMod;
import net.welsatia.realbuild.data.BlockOwnerData;
import net.welsatia.realbuild.event.RealbuildEvents;
import net.welsatia.realbuild.gui.RealbuildGuiHandler;
import net.welsatia.realbuild.init.RealbuildItems;

public class ShpatielItem extends Item {
    /**
     * NBT keys shared by the repair logic, the bar, the colour and the tooltip; anything that
     * loads the tool must write these same keys.
     */
    public static final String NBT_MATERIAL = "shpatiel_material";
    public static final String NBT_CHARGES = "shpatiel_charges";
    /**
     * In this class this is only a display denominator, not a cap enforced on loading.
     */
    public static final int MAX_CHARGES_PER_ITEM = 5;

    /**
     * Each construction adds one more entry to RealbuildItems.ITEMS, so the item must be created
     * only once.
     */
    public ShpatielItem() {
        setRegistryName(new ResourceLocation("realbuild", "shpatiel"));
        func_77655_b("realbuild.shpatiel");
        func_77625_d(1);
        func_77637_a(CreativeTabs.field_78040_i);
        RealbuildItems.ITEMS.add(this);
    }

    /**
     * Returns SUCCESS in the loading case even when the GUI is not opened on this side, and PASS
     * otherwise so normal use continues.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // SHIFT = caricare il materiale
        if (playerIn.func_70093_af()) {
            if (!worldIn.field_72995_K) {
                // The hand is encoded as the x argument, 1 for off-hand and 0 otherwise, so the
                // GUI handler must read it back from that slot.
                playerIn.openGui(RealbuildMod.instance, RealbuildGuiHandler.SHPATIEL_GUI, worldIn,
                    handIn == EnumHand.OFF_HAND ? 1 : 0, 0, 0);
            }
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
        return new ActionResult<>(EnumActionResult.PASS, stack);
    }

    /**
     * Guards run in order: player check, world flag, ignored block, ownership, charges, material
     * id, material lookup, tier check, full stages. Each guard that fails ends the call before
     * anything is written, so a failed attempt costs no charge.
     */
    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World worldIn, BlockPos pos,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // SHIFT = apri GUI di carica (non riparare)
        if (player.func_70093_af()) return EnumActionResult.PASS;
        if (worldIn.field_72995_K) return EnumActionResult.PASS;

        Block block = worldIn.func_180495_p(pos).func_177230_c();
        if (RealbuildEvents.isIgnoredBlock(block)) return EnumActionResult.PASS;

        BlockOwnerData data = BlockOwnerData.get(worldIn);
        // Only positions already recorded in owners can be repaired; a null data object also
        // passes.
        if (data == null || !data.owners.containsKey(pos)) return EnumActionResult.PASS;

        ItemStack stack = player.func_184586_b(hand);
        NBTTagCompound tag = stack.func_77978_p();
        // The tag is attached to the stack here so the charge decrement below is stored on the
        // stack.
        if (tag == null) { tag = new NBTTagCompound(); stack.func_77982_d(tag); }

        int charges = tag.func_74762_e(NBT_CHARGES);
        if (charges <= 0) {
            player.func_146105_b(new TextComponentTranslation(
                "realbuild.shpatiel.empty")
                .func_150255_a(new Style().func_150238_a(TextFormatting.RED)), true);
            return EnumActionResult.FAIL;
        }

        // Controlla compatibilita tra materiale caricato e blocco
        String materialId = tag.func_74779_i(NBT_MATERIAL);
        // An empty id fails silently, with no message, unlike the empty-charges case.
        if (materialId.isEmpty()) return EnumActionResult.FAIL;

        Block materialBlock = Block.func_149684_b(materialId);
        if (materialBlock == null || materialBlock == Blocks.field_150350_a) return EnumActionResult.FAIL;

        if (!isMaterialCompatible(materialBlock, block)) {
            player.func_146105_b(new TextComponentTranslation(
                "realbuild.shpatiel.incompatible")
                .func_150255_a(new Style().func_150238_a(TextFormatting.RED)), true);
            return EnumActionResult.FAIL;
        }

        // Ripara: ripristina 20% degli stage
        int maxStages = RealbuildEvents.getBlockStages(block);
        // A position with no stage entry counts as undamaged, so it reaches the full message
        // below.
        int currentStage = data.stages.containsKey(pos) ? data.stages.get(pos) : maxStages;

        if (currentStage >= maxStages) {
            player.func_146105_b(new TextComponentTranslation(
                "realbuild.shpatiel.full")
                .func_150255_a(new Style().func_150238_a(TextFormatting.YELLOW)), true);
            return EnumActionResult.FAIL;
        }

        // Repairs a fifth of the maximum, at least 1. For example, with 20 stages the amount is 4,
        // so stage 14 becomes 18. With 3 stages, 3/5 is 0, so the amount is 1.
        int repairAmount = Math.max(1, maxStages / 5);
        int newStage = Math.min(currentStage + repairAmount, maxStages);
        data.stages.put(pos, newStage);
        data.func_76185_a();

        // Passes -1 once fully repaired; otherwise passes a step from 0 to 9 that grows with the
        // missing stages. For example, max 20 and new stage 12 give progress 0.4 and step 4. The
        // position's hash is the id, so each position always uses the same one.
        if (newStage >= maxStages) {
            worldIn.func_175715_c(pos.hashCode(), pos, -1);
        } else {
            float progress = 1.0f - (float) newStage / maxStages;
            int breakStep = Math.min((int)(progress * 10), 9);
            worldIn.func_175715_c(pos.hashCode(), pos, breakStep);
        }

        // Consuma carica
        tag.func_74768_a(NBT_CHARGES, charges - 1);
        // Spending the last charge also removes the material, so the tooltip and bar show the tool
        // as empty again.
        if (charges - 1 <= 0) {
            tag.func_82580_o(NBT_MATERIAL);
            tag.func_74768_a(NBT_CHARGES, 0);
        }

        worldIn.func_184133_a(null, pos, SoundEvents.field_187878_fo,
            SoundCategory.PLAYERS, 0.8f, 1.0f);
        worldIn.func_184133_a(null, pos, SoundEvents.field_187881_gQ,
            SoundCategory.PLAYERS, 1.0f, 0.6f);

        if (worldIn instanceof WorldServer) {
            ((WorldServer) worldIn).func_175739_a(EnumParticleTypes.CLOUD,
                pos.func_177958_n()+0.5, pos.func_177956_o()+0.5, pos.func_177952_p()+0.5,
                10, 0.3,0.3,0.3, 0.05);
        }

        // The message gets the remaining charge count, not the spent one.
        player.func_146105_b(new TextComponentTranslation(
            "realbuild.shpatiel.repaired", charges-1)
            .func_150255_a(new Style().func_150238_a(TextFormatting.GREEN)), true);

        return EnumActionResult.SUCCESS;
    }

    /**
     * Verifica se il materiale caricato puo riparare quel blocco.
     * Il materiale deve essere dello stesso tier o superiore.
     */
    public static boolean isMaterialCompatible(Block material, Block target) {
        int materialTier = getMaterialTier(material);
        int targetTier   = getBlockTier(target);
        return materialTier >= targetTier;
    }

    /**
     * Maps the stage count into bands with inclusive upper bounds, giving 0 for 5 or fewer stages
     * up to 14 for more than 140. For example, 10 stages is above 8 and at most 12, giving tier 2.
     */
    public static int getMaterialTier(Block block) {
        int stages = RealbuildEvents.getBlockStages(block);
        if (stages <= 5)  return 0;
        if (stages <= 8)  return 1;
        if (stages <= 12) return 2;
        if (stages <= 18) return 3;
        if (stages <= 25) return 4;
        if (stages <= 30) return 5;
        if (stages <= 40) return 6;
        if (stages <= 50) return 7;
        if (stages <= 60) return 8;
        if (stages <= 70) return 9;
        if (stages <= 80) return 10;
        if (stages <= 95) return 11;
        if (stages <= 115) return 12;
        if (stages <= 140) return 13;
        return 14; // tier massimo
    }

    /**
     * Delegates so materials and targets are always graded on the same scale.
     */
    public static int getBlockTier(Block block) {
        return getMaterialTier(block);
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        // The bar is shown only while at least one charge remains.
        return tag != null && tag.func_74764_b(NBT_CHARGES) && tag.func_74762_e(NBT_CHARGES) > 0;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) return 1.0;
        int charges = tag.func_74762_e(NBT_CHARGES);
        // The denominator is at least 5 and never below the charge count, so the fraction stays
        // within 0 to 1. Three charges give 1 - 3/5 = 0.4; seven charges give 0.
        int maxCharges = Math.max(charges, MAX_CHARGES_PER_ITEM);
        return 1.0 - (double) charges / maxCharges;
    }

    @Override
    public int getRGBDurabilityForDisplay(ItemStack stack) {
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) return 0xFFFFFF;
        String material = tag.func_74779_i(NBT_MATERIAL);
        Block block = Block.func_149684_b(material);
        // Falls back to 0xFFFFFF when the stored id does not resolve; otherwise one RGB value is
        // picked per tier band.
        if (block == null) return 0xFFFFFF;
        int tier = getMaterialTier(block);
        if (tier <= 4)  return 0x8B4513;
        if (tier <= 6)  return 0x808080;
        if (tier <= 10) return 0x654321;
        if (tier <= 11) return 0xD8D8D8;
        if (tier == 12) return 0x00FFFF;
        if (tier == 13) return 0x4A4A4A;
        return 0x5C3A21;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World worldIn,
            List<String> tooltip, ITooltipFlag flagIn) {
        NBTTagCompound tag = stack.func_77978_p();
        // Treats a missing tag, a missing key and an empty id all as empty.
        if (tag == null || !tag.func_74764_b(NBT_MATERIAL) || tag.func_74779_i(NBT_MATERIAL).isEmpty()) {
            tooltip.add(TextFormatting.DARK_GRAY +
                I18n.func_135052_a("realbuild.shpatiel.tooltip.empty"));
            tooltip.add(TextFormatting.GOLD +
                I18n.func_135052_a("realbuild.shpatiel.tooltip.load"));
        } else {
            String materialId = tag.func_74779_i(NBT_MATERIAL);
            int charges       = tag.func_74762_e(NBT_CHARGES);
            Block block = Block.func_149684_b(materialId);
            // Uses the stack display name when the id resolves to a block other than
            // Blocks.field_150350_a; otherwise it shows the raw id.
            String blockName = (block != null && block != Blocks.field_150350_a)
                ? new ItemStack(block).func_82833_r()
                : materialId;
            tooltip.add(TextFormatting.GRAY +
                I18n.func_135052_a("realbuild.shpatiel.tooltip.material", blockName));
            tooltip.add(TextFormatting.GREEN +
                I18n.func_135052_a("realbuild.shpatiel.tooltip.charges", charges));
        }
        // The usage line is added in both branches.
        tooltip.add(TextFormatting.AQUA +
            I18n.func_135052_a("realbuild.shpatiel.tooltip.use"));
    }
}
