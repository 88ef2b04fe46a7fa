// Stand-in for Forge 1.12.2's SimpleNetworkWrapper: a message is written into a ByteBuf behind its
// discriminator, and the local client's player reads it back into a new instance for its handler.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    public final String name;
    public final List<IMessage> sent = new ArrayList<>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> clientHandlers = new HashMap<>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        discriminators.put(type, discriminator);
        types.put(discriminator, type);
        try {
            // Server-side handlers are not kept, so nothing here delivers to the server.
            if (side == Side.CLIENT) clientHandlers.put(discriminator, (IMessageHandler<IMessage, ?>) handler.getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        sent.add(message);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        // Delivers at once on the calling thread and only to the local client's player; any other
        // player just gets it recorded in sent.
        if (player != Minecraft.func_71410_x().field_71439_g) return;
        int discriminator = buf.readByte();
        try {
            IMessage received = types.get(discriminator).getConstructor().newInstance();
            received.fromBytes(buf);
            clientHandlers.get(discriminator).onMessage(received, new MessageContext(Side.CLIENT));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
