/*
 * Holds the mod's one network channel. init registers PacketLookingAtOwned under id 0 to be
 * handled on the client, and sendTo sends a message to a single player over the channel.
 */
package net.welsatia.realbuild.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod's channel. Only PacketLookingAtOwned travels on it, from the server to the client.
 */
public class PacketHandler {
    /**
     * Created when the class loads, so the channel already exists when init registers its message.
     */
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel("realbuild");

    public static void init() {
        INSTANCE.registerMessage(PacketLookingAtOwned.Handler.class, PacketLookingAtOwned.class, 0, Side.CLIENT);
    }

    public static void sendTo(IMessage message, EntityPlayerMP player) {
        INSTANCE.sendTo(message, player);
    }
}
