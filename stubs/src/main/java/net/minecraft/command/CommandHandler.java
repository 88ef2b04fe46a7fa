// Stand-in for Minecraft 1.12.2's server command manager: runs a typed line and reports failures in red.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.resources.I18n;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;

public class CommandHandler {
    private final MinecraftServer server;
    public final Map<String, CommandBase> commands = new HashMap<>();

    public CommandHandler(MinecraftServer server) { this.server = server; }

    /**
     * Returns nothing and lets any other exception escape, unlike Minecraft, which returns a
     * result count and reports other throwables as a generic command error.
     */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = (line.startsWith("/") ? line.substring(1) : line).split(" ");
        CommandBase command = commands.get(words[0]);
        TextComponentTranslation error;
        try {
            if (command == null) throw new CommandException("commands.generic.notFound");
            if (!sender.canUseCommand(command.func_82362_a(), words[0])) throw new CommandException("commands.generic.permission");
            command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
            return;
        } catch (WrongUsageException e) {
            error = new TextComponentTranslation("commands.generic.usage", I18n.func_135052_a(e.getMessage(), e.args));
        } catch (CommandException e) {
            error = new TextComponentTranslation(e.getMessage(), e.args);
        }
        sender.func_145747_a(error.func_150255_a(new Style().func_150238_a(TextFormatting.RED)));
    }
}
