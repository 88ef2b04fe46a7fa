// Stand-in for Minecraft 1.12.2's CommandException: a translation key and its arguments.
package net.minecraft.command;

public class CommandException extends Exception {
    public final Object[] args;

    public CommandException(String key, Object... args) {
        super(key);
        this.args = args;
    }
}
