// Stand-in for Minecraft 1.12.2's CommandBase: a command, and coordinates relative to the sender with ~.
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase {
    public abstract String func_71517_b();

    public abstract String func_71518_a(ICommandSender sender);

    public int func_82362_a() { return 4; }

    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    /**
     * centerBlock is ignored and only whole numbers parse here, unlike Minecraft, which accepts
     * decimals and rejects coordinates beyond its world bounds.
     */
    public static BlockPos func_175757_a(ICommandSender sender, String[] args, int index, boolean centerBlock)
            throws NumberInvalidException {
        BlockPos at = sender.getPosition();
        return new BlockPos(coordinate(at.func_177958_n(), args[index]), coordinate(at.func_177956_o(), args[index + 1]),
            coordinate(at.func_177952_p(), args[index + 2]));
    }

    private static int coordinate(int base, String arg) throws NumberInvalidException {
        boolean relative = arg.startsWith("~");
        String number = relative ? arg.substring(1) : arg;
        try {
            return (relative ? base : 0) + (relative && number.isEmpty() ? 0 : Integer.parseInt(number));
        } catch (NumberFormatException e) {
            throw new NumberInvalidException("commands.generic.num.invalid", arg);
        }
    }
}
