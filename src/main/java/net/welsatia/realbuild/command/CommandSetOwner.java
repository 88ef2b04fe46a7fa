/*
 * Server command that assigns an owner name to blocks in the per-world ownership data. It targets
 * either the block the player is looking at within 5 blocks or every block in a box given by two
 * corners. Each assigned position also gets a stage value from RealbuildEvents.getBlockStages for
 * the block found there. The data is marked dirty once per run so the save picks up the changes.
 * The argument count picks the mode: one argument for the look target, seven for a box, and any
 * other count fails with the usage text.
 */
package net.welsatia.realbuild.command;

import net.minecraft.block.Block;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.welsatia.realbuild.data.BlockOwnerData;
import net.welsatia.realbuild.event.RealbuildEvents;

public class CommandSetOwner extends CommandBase {

    @Override
    public String func_71517_b() {
        return "setowner";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setowner <ownerName> [x1 y1 z1 x2 y2 z2]";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        String ownerName = args[0];
        World world = sender.func_130014_f_();
        BlockOwnerData data = BlockOwnerData.get(world);
        // get returns null for a client-side world or when no storage exists, so nothing could be
        // recorded.
        if (data == null) {
            throw new CommandException("realbuild.command.setowner.error");
        }

        if (args.length == 1) {
            // Look mode needs an eye position and a facing, so only players can use it.
            if (!(sender instanceof EntityPlayer)) {
                throw new CommandException("commands.generic.player.only");
            }

            EntityPlayer player = (EntityPlayer) sender;
            Vec3d eyes = player.func_174824_e(1.0F);
            Vec3d look = player.func_70676_i(1.0F);
            // The end point lies 5 blocks along the look vector from the eyes, so only blocks
            // within that reach can be hit.
            Vec3d reach = eyes.func_72441_c(look.field_72450_a * 5, look.field_72448_b * 5, look.field_72449_c * 5);
            RayTraceResult hit = world.func_147447_a(eyes, reach, false, false, true);

            // A null or non-block result sends a red message instead of throwing, and nothing is
            // changed.
            if (hit != null && hit.field_72313_a == RayTraceResult.Type.BLOCK) {
                BlockPos pos = hit.func_178782_a();
                Block block = world.func_180495_p(pos).func_177230_c();

                // Owner and stage are written under the same key so the two maps stay in step, and
                // any earlier owner at that position is replaced.
                data.owners.put(pos, ownerName);
                data.stages.put(pos, RealbuildEvents.getBlockStages(block));
                data.func_76185_a();

                sender.func_145747_a(
                        new TextComponentTranslation(
                                "realbuild.command.setowner.success",
                                pos.func_177958_n() + ", " + pos.func_177956_o() + ", " + pos.func_177952_p(),
                                ownerName
                        ).func_150255_a(new Style().func_150238_a(TextFormatting.GREEN))
                );
            } else {
                sender.func_145747_a(
                        new TextComponentTranslation("realbuild.command.setowner.error")
                                .func_150255_a(new Style().func_150238_a(TextFormatting.RED))
                );
            }

        } else if (args.length == 7) {

            // The corners come from args 1 to 3 and 4 to 6 and are read by the CommandBase
            // block-position parser.
            BlockPos from = func_175757_a(sender, args, 1, false);
            BlockPos to = func_175757_a(sender, args, 4, false);

            // Min and max per axis make corner order irrelevant: corners (5, 70, 2) and (3, 72, 2)
            // give x 3..5, y 70..72 and z 2..2, which is nine positions.
            int minX = Math.min(from.func_177958_n(), to.func_177958_n());
            int maxX = Math.max(from.func_177958_n(), to.func_177958_n());
            int minY = Math.min(from.func_177956_o(), to.func_177956_o());
            int maxY = Math.max(from.func_177956_o(), to.func_177956_o());
            int minZ = Math.min(from.func_177952_p(), to.func_177952_p());
            int maxZ = Math.max(from.func_177952_p(), to.func_177952_p());

            int count = 0;
            int skipped = 0;

            for (int x = minX; x <= maxX; x++) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        Block block = world.func_180495_p(pos).func_177230_c();
                        // Ignored blocks only raise skipped, and any entries they already have are
                        // left in place, not removed.
                        if (RealbuildEvents.isIgnoredBlock(block)) {
                            skipped++;
                            continue;
                        }
                        data.owners.put(pos, ownerName);
                        data.stages.put(pos, RealbuildEvents.getBlockStages(block));
                        count++;
                    }
                }
            }

            // A single dirty mark after the loop covers every change made inside the box.
            data.func_76185_a();

            sender.func_145747_a(
                    new TextComponentTranslation("realbuild.command.setowner.area", count, skipped)
                            .func_150255_a(new Style().func_150238_a(TextFormatting.GREEN))
            );
        } else {
            // Two to six arguments, or more than seven, end up at this usage error.
            throw new WrongUsageException(func_71518_a(sender));
        }
    }
}
