// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Around each part of the 2D overlay, drawn in GUI pixels (y down). */
public class RenderGameOverlayEvent extends Event
{
    public enum ElementType { ALL, HOTBAR, TEXT }

    private final float partialTicks;
    private final ElementType type;

    public RenderGameOverlayEvent(float partialTicks, ElementType type)
    {
        this.partialTicks = partialTicks;
        this.type = type;
    }

    public float getPartialTicks() { return partialTicks; }
    public ElementType getType() { return type; }

    public static class Post extends RenderGameOverlayEvent
    {
        public Post(float partialTicks, ElementType type) { super(partialTicks, type); }
    }
}
