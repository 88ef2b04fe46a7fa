/*
 * Runs one scripted session of the mod and prints what each step leaves behind: boot, a server
 * with Alice and Bob, then placing, an outsider's hits, the look-at overlay, an explosion,
 * /setowner and a shpatiel repair, in that order. The later steps build on the block Alice places
 * at wall, and the repair spends the charges loaded into the shpatiel just before it.
 */
package net.welsatia.realbuild.example;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemPickaxe;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.SaveHandler;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.welsatia.realbuild.RealbuildMod;
import net.welsatia.realbuild.data.BlockOwnerData;

/**
 * The start: plays the host's part. It boots realbuild in the stand-in of Minecraft and Forge
 * (stubs/, not the game), starts a server with Alice and Bob, and prints what the mod does.
 */
public class RealbuildExample {
    public static void main(String[] args) {
        // Loading comes first so that the item, channel and handlers set up in preInit exist
        // before the server starts and serverStarting adds /setowner.
        Loader.load(RealbuildMod.class);
        MinecraftServer server = Loader.startServer(new SaveHandler());
        WorldServer world = server.field_71305_c[0];
        EntityPlayerMP alice = server.addPlayer("Alice");
        EntityPlayerMP bob = server.addPlayer("Bob");
        Item shpatiel = Item.REGISTRY.get(new ResourceLocation("realbuild", "shpatiel"));
        System.out.println("Item " + shpatiel.getRegistryName() + ": " + new ItemStack(shpatiel).func_82833_r());
        System.out.println("Commands: " + server.commandManager.commands.keySet());
        System.out.println("Channels: " + NetworkRegistry.INSTANCE.channels.keySet());

        // wall is the tests' TARGET position, the block in view from (0.5, 63, 0.5), where Bob and
        // later Alice are stood.
        BlockPos wall = new BlockPos(0, 64, 2);
        alice.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(Blocks.field_150348_b));
        alice.placeBlock(wall);
        BlockOwnerData data = BlockOwnerData.get(world);
        System.out.println("Alice places stone at " + wall + ": owner " + data.owners.get(wall) + ", stages " + data.stages.get(wall));
        bob.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(new ItemPickaxe(Item.ToolMaterial.IRON)));
        // Bob is not the owner, so going by OwnershipTest each hit should take one stage off the
        // 40-stage pool and cost the iron pickaxe 40. Three hits leave 37 stages and 120 damage,
        // and broken stays false.
        for (int hit = 0; hit < 3; hit++) {
            boolean broken = bob.breakBlock(wall);
            System.out.println("Bob hits it: broken " + broken + ", stages " + data.stages.get(wall)
                + ", crack " + world.cracks.get(wall) + ", pickaxe damage " + bob.func_184614_ca().damage);
        }

        // The five ticks let the server check what Bob looks at and send the owner. The HOTBAR
        // event then draws it only because Shift is held.
        Minecraft.func_71410_x().field_71439_g = bob;
        bob.posX = 0.5;
        bob.posY = 63;
        bob.posZ = 0.5;
        for (int tick = 0; tick < 5; tick++) server.tick();
        GuiScreen.shiftDown = true;
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HOTBAR, new ScaledResolution(320, 240)));
        System.out.println("Bob looks at it with Shift held; the overlay draws " + Minecraft.func_71410_x().drawn);

        // The block at (1, 64, 3) is set directly, so it has no owner or stage record before the
        // blast. OwnershipTest expects a blast next to such a block to leave it at 1 stage.
        world.setBlockState(new BlockPos(1, 64, 3), Blocks.field_150346_d.defaultState);
        world.setBlockState(new BlockPos(0, 64, 3), Blocks.field_150478_aa.defaultState);
        world.explode(new BlockPos(0, 64, 3), 1);
        List<String> drops = new ArrayList<>();
        for (ItemStack drop : world.drops) drops.add(drop.toString());
        System.out.println("An explosion: the stone has " + data.stages.get(wall) + " stages, the natural dirt "
            + data.stages.get(new BlockPos(1, 64, 3)) + ", drops " + drops);

        // Op level 2 lets Alice run /setowner. From (0.5, 63, 0.5), ~3 ~2 ~1 becomes (3, 65, 1),
        // so Bob gets the two field_150347_e blocks in the box, while the field_150478_aa block
        // and the one air block are skipped.
        alice.opLevel = 2;
        alice.posX = 0.5;
        alice.posY = 63;
        alice.posZ = 0.5;
        world.setBlockState(new BlockPos(3, 64, 0), Blocks.field_150347_e.defaultState);
        world.setBlockState(new BlockPos(3, 64, 1), Blocks.field_150347_e.defaultState);
        world.setBlockState(new BlockPos(3, 65, 0), Blocks.field_150478_aa.defaultState);
        server.commandManager.executeCommand(alice, "/setowner Bob 3 64 0 ~3 ~2 ~1");
        System.out.println("Alice: /setowner Bob 3 64 0 ~3 ~2 ~1 -> " + alice.messages.get(alice.messages.size() - 1));

        // Sneaking makes the right-click open the material slot. The two blocks become ten
        // charges, five each, only when the screen closes, so the tooltip is read after
        // closeScreen.
        alice.setHeldItem(EnumHand.MAIN_HAND, new ItemStack(shpatiel));
        alice.sneaking = true;
        alice.rightClick(EnumHand.MAIN_HAND);
        alice.openContainer.field_75151_b.get(0).func_75215_d(new ItemStack(Item.func_150898_a(Blocks.field_150347_e), 2));
        alice.closeScreen();
        List<String> tooltip = new ArrayList<>();
        shpatiel.func_77624_a(alice.func_184614_ca(), world, tooltip, null);
        System.out.println("Alice loads the shpatiel with 2 cobblestone: " + tooltip);
        // Without sneaking, the click repairs the wall in view and spends one charge, adding 8
        // stages, a fifth of the 40-stage pool.
        alice.sneaking = false;
        alice.rightClick(EnumHand.MAIN_HAND);
        System.out.println("Alice repairs the stone: " + alice.messages.get(alice.messages.size() - 1)
            + ", stages " + data.stages.get(wall) + ", crack " + world.cracks.get(wall));
    }
}
