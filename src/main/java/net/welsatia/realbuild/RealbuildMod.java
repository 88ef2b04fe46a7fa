/*
 * Registers what the mod adds with Forge across three lifecycle events. preInit sets up the packet
 * channel, the world event handlers, item registration and, on the client only, the highlight
 * overlay; init adds the GUI handler; serverStarting adds /setowner to each server that starts.
 */
package net.welsatia.realbuild;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.welsatia.realbuild.client.ClientBlockHighlight;
import net.welsatia.realbuild.command.CommandSetOwner;
import net.welsatia.realbuild.event.RealbuildEvents;
import net.welsatia.realbuild.gui.RealbuildGuiHandler;
import net.welsatia.realbuild.init.RealbuildItems;
import net.welsatia.realbuild.network.PacketHandler;

/**
 * Entry point: wires the packet channel, the event handlers, the item registration, the shpatiel GUI
 * and the /setowner command.
 */
@Mod(modid = RealbuildMod.MODID, name = "Realbuild", version = "1.0")
public class RealbuildMod {
    public static final String MODID = "realbuild";

    @Mod.Instance
    public static RealbuildMod instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        PacketHandler.init();
        MinecraftForge.EVENT_BUS.register(new RealbuildEvents());
        // Registering the class rather than an instance subscribes its static onItemRegister,
        // which must happen before the item registry event fires.
        MinecraftForge.EVENT_BUS.register(RealbuildItems.class);
        // ClientBlockHighlight draws on the client's screen, so a non-client side never registers
        // it.
        if (event.getSide() == Side.CLIENT) MinecraftForge.EVENT_BUS.register(new ClientBlockHighlight());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new RealbuildGuiHandler());
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandSetOwner());
    }
}
