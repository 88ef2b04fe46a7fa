// Stand-in for Minecraft 1.12.2's EntityPlayer: name, position and angles, held items, messages and GUIs.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.scoreboard.Team;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public abstract class EntityPlayer implements ICommandSender {
    public World field_70170_p;
    public int field_70173_aa;
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    private final String name;
    public double posX, posY, posZ;
    /** Yaw 0 looks towards +z, 90 towards -x; pitch 90 looks down. */
    public float rotationYaw, rotationPitch;
    public boolean sneaking, creative;
    public int opLevel;
    public final List<String> messages = new ArrayList<>();
    public Container openContainer;

    public EntityPlayer(World world, String name) {
        field_70170_p = world;
        this.name = name;
    }

    public String func_70005_c_() { return name; }

    /**
     * Always derives the offline-mode id from the name, unlike Minecraft, where the id comes from
     * the player's profile.
     */
    public UUID func_110124_au() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean func_70093_af() { return sneaking; }
    public boolean func_184812_l_() { return creative; }

    public ItemStack func_184586_b(EnumHand hand) {
        return field_71071_by.func_70301_a(hand == EnumHand.MAIN_HAND ? field_71071_by.field_70461_c : InventoryPlayer.OFF_HAND);
    }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    public void setHeldItem(EnumHand hand, ItemStack stack) {
        field_71071_by.func_70299_a(hand == EnumHand.MAIN_HAND ? field_71071_by.field_70461_c : InventoryPlayer.OFF_HAND, stack);
    }

    /**
     * partialTicks is ignored and the eye height is fixed, unlike Minecraft, which interpolates
     * the position and lowers the eyes while sneaking.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(posX, posY + 1.62, posZ); }

    public Vec3d func_70676_i(float partialTicks) {
        double yaw = Math.toRadians(rotationYaw), pitch = Math.toRadians(rotationPitch);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void func_146105_b(TextComponentTranslation text, boolean actionBar) { messages.add(text.toString()); }

    public Scoreboard func_96123_co() { return field_70170_p.scoreboard; }

    public Team func_96124_cp() { return func_96123_co().func_96509_i(name); }

    /** The handler registered for the mod gives the container, and the screen when this is the client's player. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.guiHandlers.get(mod);
        openContainer = (Container) handler.getServerGuiElement(id, this, world, x, y, z);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == this) mc.field_71462_r = (GuiScreen) handler.getClientGuiElement(id, this, world, x, y, z);
    }

    public void closeScreen() {
        openContainer.func_75134_a(this);
        // Leaves no container open, unlike Minecraft, which sets openContainer back to the
        // player's own inventory container.
        openContainer = null;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == this) mc.field_71462_r = null;
    }

    @Override
    public World func_130014_f_() { return field_70170_p; }

    @Override
    public void func_145747_a(TextComponentTranslation text) { messages.add(text.toString()); }

    @Override
    public boolean canUseCommand(int level, String command) { return opLevel >= level; }

    @Override
    public BlockPos getPosition() {
        return new BlockPos((int) Math.floor(posX), (int) Math.floor(posY), (int) Math.floor(posZ));
    }
}
