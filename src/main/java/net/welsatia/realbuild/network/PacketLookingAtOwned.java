/*
 * Carries three values, an owned flag, an owner name and a team colour, to the client. The handler
 * forwards them to ClientBlockHighlight.setLookingAtOwned. The three fields are written and read
 * in a fixed order, which must stay the same on both ends.
 */
package net.welsatia.realbuild.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.welsatia.realbuild.client.ClientBlockHighlight;

public class PacketLookingAtOwned implements IMessage {
    private boolean isLookingAtOwned;
    private String ownerName;
    private int teamColor;

    /**
     * The no-argument constructor is needed so the network layer can build an instance before
     * fromBytes fills it.
     */
    public PacketLookingAtOwned() {}
    public PacketLookingAtOwned(boolean isLookingAtOwned, String ownerName, int teamColor) {
        this.isLookingAtOwned = isLookingAtOwned;
        // Null becomes "" so toBytes always has a string to write.
        this.ownerName = ownerName != null ? ownerName : "";
        this.teamColor = teamColor;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The read order must match the write order in toBytes exactly, or the fields decode
        // wrongly.
        isLookingAtOwned = buf.readBoolean();
        ownerName = ByteBufUtils.readUTF8String(buf);
        teamColor = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(isLookingAtOwned);
        ByteBufUtils.writeUTF8String(buf, ownerName);
        buf.writeInt(teamColor);
    }

    /**
     * Returns null, so no reply is sent; messages arriving on any other side are ignored.
     */
    public static class Handler implements IMessageHandler<PacketLookingAtOwned, IMessage> {
        @Override
        public IMessage onMessage(PacketLookingAtOwned message, MessageContext ctx) {
            if (ctx.side == Side.CLIENT) handleClient(message);
            return null;
        }

        /**
         * Kept client-only so the client classes it touches are not loaded on a server. The update
         * is handed to func_152344_a as a lambda rather than applied directly on the network
         * thread.
         */
        @SideOnly(Side.CLIENT)
        private void handleClient(PacketLookingAtOwned message) {
            Minecraft.func_71410_x().func_152344_a(() ->
                ClientBlockHighlight.setLookingAtOwned(
                    message.isLookingAtOwned, message.ownerName, message.teamColor));
        }
    }
}
