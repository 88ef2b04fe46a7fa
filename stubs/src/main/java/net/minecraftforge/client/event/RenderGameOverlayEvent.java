// Stand-in for Forge 1.12.2's RenderGameOverlayEvent.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.ScaledResolution;
import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
    /**
     * Only three element types here, while Forge's enum lists many more overlay parts.
     */
    public enum ElementType { ALL, HOTBAR, HEALTH }

    private final ElementType type;
    private final ScaledResolution resolution;

    public RenderGameOverlayEvent(ElementType type, ScaledResolution resolution) {
        this.type = type;
        this.resolution = resolution;
    }

    public ElementType getType() { return type; }
    public ScaledResolution getResolution() { return resolution; }

    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type, ScaledResolution resolution) { super(type, resolution); }
    }
}
