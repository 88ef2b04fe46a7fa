/*
 * Tests the owner overlay from server tick to screen. The viewer stands facing TARGET, server
 * ticks make the server check what the viewer looks at and send a packet on the channel, and
 * posting a HOTBAR overlay event records the drawn bar and name in Minecraft.drawn. Every test
 * starts with Alice's field_150348_b block at TARGET and Shift held.
 */
package net.welsatia.realbuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent.ElementType;
import net.minecraftforge.common.MinecraftForge;
import net.welsatia.realbuild.network.PacketHandler;

public class LookAtTest extends RealbuildTestBase {
    /** The server remembers what it last sent to each player, so every test has a viewer of its own. */
    private static int viewers;

    private final EntityPlayerMP viewer = server.addPlayer("Viewer" + ++viewers);
    private final Minecraft mc = Minecraft.func_71410_x();

    @Before
    public void viewerPlaysOnTheClient() {
        // With Alice and Bob out of the player list, the viewer is the only player the ticks
        // check, so packet counts concern the viewer alone.
        server.players.removeAll(Arrays.asList(alice, bob));
        stand(viewer);
        // The expected bar at x 112 to 128 assumes that slot 2 is the selected slot.
        viewer.field_71071_by.field_70461_c = 2;
        mc.field_71439_g = viewer;
        mc.field_71462_r = null;
        GuiScreen.shiftDown = true;
        place(alice, Blocks.field_150348_b, TARGET);
    }

    private List<String> render(ElementType type) {
        // Clearing first makes each call return only this render's drawing.
        mc.drawn.clear();
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(type, new ScaledResolution(320, 240)));
        return new ArrayList<>(mc.drawn);
    }

    /** Five server ticks, so the viewer's look is checked once, then the hotbar overlay. */
    private List<String> look() {
        for (int tick = 0; tick < 5; tick++) server.tick();
        return render(ElementType.HOTBAR);
    }

    @Test
    public void lookingAtAnothersBlockDrawsItsOwnerInTheTeamColourOverTheSelectedSlot() {
        // Alice has no team, so the default FFFF4444 is used. Each name is centred on x 120, the
        // middle of the bar, so Alice starts at 105 and the shorter Zoë at 111.
        assertEquals(Arrays.asList("rect 112,221 to 128,222 color FFFF4444", "text Alice at 105,209 color FFFF4444"), look());

        world.scoreboard.addPlayerToTeam("Zoë", new ScorePlayerTeam("gold", TextFormatting.GOLD));
        data().owners.put(TARGET, "Zoë");
        assertEquals(Arrays.asList("rect 112,221 to 128,222 color FFFFAA00", "text Zoë at 111,209 color FFFFAA00"), look());
    }

    @Test
    public void ownBlocksUnownedBlocksAndNothingInViewDrawNothing() {
        // The first case gives the viewer's own name in upper case, and the overlay still treats
        // the block as the viewer's, so owner names match ignoring case. The other cases are an
        // unowned block and no block.
        Runnable[] notLookingAtOwned = {
            () -> data().owners.put(TARGET, viewer.func_70005_c_().toUpperCase()),
            () -> data().owners.remove(TARGET),
            () -> world.func_175698_g(TARGET) };
        for (Runnable change : notLookingAtOwned) {
            place(alice, Blocks.field_150348_b, TARGET);
            assertFalse(look().isEmpty());
            change.run();
            assertTrue(look().isEmpty());
        }
    }

    @Test
    public void aPacketGoesOutOnlyWhenTheStateChangesAndOnlyEveryFifthTick() {
        // The channel is static and shared by every test, so sends are counted from this test's
        // start.
        int sent = PacketHandler.INSTANCE.sent.size();
        // Only the fifth tick checks the look. A later check with nothing changed sends nothing,
        // and only a new owner sends again.
        for (int tick = 0; tick < 4; tick++) server.tick();
        assertEquals(sent, PacketHandler.INSTANCE.sent.size());
        server.tick();
        assertEquals(sent + 1, PacketHandler.INSTANCE.sent.size());
        look();
        assertEquals(sent + 1, PacketHandler.INSTANCE.sent.size());
        data().owners.put(TARGET, "Bob");
        look();
        assertEquals(sent + 2, PacketHandler.INSTANCE.sent.size());
    }

    @Test
    public void theOverlayNeedsShiftNoScreenAndTheHotbar() {
        assertFalse(look().isEmpty());
        GuiScreen.shiftDown = false;
        assertTrue(render(ElementType.HOTBAR).isEmpty());
        GuiScreen.shiftDown = true;
        mc.field_71462_r = new GuiScreen();
        assertTrue(render(ElementType.HOTBAR).isEmpty());
        mc.field_71462_r = null;
        assertTrue(render(ElementType.HEALTH).isEmpty());
    }
}
