// Stand-in for Minecraft 1.12.2's MinecraftServer: the overworld and the nether, players, commands and the tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.SaveHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer implements ICommandSender {
    public final WorldServer[] field_71305_c;
    public final CommandHandler commandManager = new CommandHandler(this);
    public final List<EntityPlayerMP> players = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();

    public MinecraftServer(SaveHandler save) {
        WorldServer overworld = new WorldServer(save, null);
        // Only two worlds, overworld then nether, where the real server also keeps the end in this
        // array.
        field_71305_c = new WorldServer[] { overworld, new WorldServer(save.nether(), overworld) };
    }

    public EntityPlayerMP addPlayer(String name) {
        EntityPlayerMP player = new EntityPlayerMP(field_71305_c[0], name);
        players.add(player);
        return player;
    }

    public void removePlayer(EntityPlayerMP player) {
        players.remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (EntityPlayerMP player : players) {
            // Bumps field_70173_aa directly and runs no player update between the START and END
            // events, unlike the game, which fires them around the player's own update.
            player.field_70173_aa++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Writes the dirty saved data of every world to the save. */
    public void save() {
        for (WorldServer world : field_71305_c) world.getPerWorldStorage().saveAllData();
    }

    @Override
    public World func_130014_f_() { return field_71305_c[0]; }

    @Override
    public void func_145747_a(TextComponentTranslation text) { messages.add(text.toString()); }

    @Override
    public boolean canUseCommand(int level, String command) { return true; }

    @Override
    public BlockPos getPosition() { return new BlockPos(0, 0, 0); }
}
