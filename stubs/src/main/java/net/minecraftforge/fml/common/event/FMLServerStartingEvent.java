// Stand-in for Forge 1.12.2's FMLServerStartingEvent.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStartingEvent extends FMLStateEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        super(Side.SERVER);
        this.server = server;
    }

    /**
     * Stores the command under its name only, while Forge's also registers its aliases.
     */
    public void registerServerCommand(CommandBase command) { server.commandManager.commands.put(command.func_71517_b(), command); }
}
