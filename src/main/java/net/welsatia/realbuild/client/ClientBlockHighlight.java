/*
 * Draws a short bar in the team color under the selected hotbar slot, with the owner's name above
 * it, while the client is flagged as looking at an owned block and the GuiScreen key check passes.
 * setLookingAtOwned writes the flag, name and color into static fields that every instance's
 * render handler reads, so the latest call decides what is shown.
 */
package net.welsatia.realbuild.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class ClientBlockHighlight {

    private static boolean lookingAtOwned = false;
    private static String ownerName = "";
    private static int teamColor = 0xFFFF4444;

    public static void setLookingAtOwned(boolean owned, String name, int color) {
        lookingAtOwned = owned;
        // A null name becomes empty, and an empty name later suppresses the text label.
        ownerName = name != null ? name : "";
        teamColor = color;
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Runs only after the hotbar element has been drawn, so the bar sits on top of it.
        if (event.getType() != RenderGameOverlayEvent.ElementType.HOTBAR) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71462_r != null) return;

        if (!lookingAtOwned || !GuiScreen.func_146272_n()) return;

        ScaledResolution sr = event.getResolution();
        int screenWidth = sr.func_78326_a();
        int screenHeight = sr.func_78328_b();

        int hotbarX = screenWidth / 2 - 90;
        int selectedSlotX = hotbarX + mc.field_71439_g.field_71071_by.field_70461_c * 20;
        int lineWidth = 16;
        int lineHeight = 1;
        int offsetUp = -4;
        // With lineWidth 16, (16 - 20) / 2 is -2, so the bar starts 2 px into the 20 px slot:
        // width 320 and slot 3 give hotbarX 70, selectedSlotX 130, x1 132 and x2 148.
        int x1 = selectedSlotX - (lineWidth - 20) / 2;
        int x2 = x1 + lineWidth;
        // For a screen 240 px tall this is 240 - 22 + 4 - 1 = 221, giving a 1 px line from row 221
        // to 222.
        int y1 = screenHeight - 22 - offsetUp - lineHeight;
        int y2 = y1 + lineHeight;

        Gui.func_73734_a(x1, y1, x2, y2, teamColor);

        if (!ownerName.isEmpty()) {
            int textX = (x1 + x2) / 2 - mc.field_71466_p.func_78256_a(ownerName) / 2;
            int textY = y1 - 12;
            mc.field_71466_p.func_175063_a(ownerName, textX, textY, teamColor);
        }
    }
}
