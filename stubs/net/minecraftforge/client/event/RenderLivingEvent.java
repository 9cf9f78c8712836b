// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.client.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Around drawing a living entity; x, y, z are its place relative to the camera. */
public abstract class RenderLivingEvent extends Event
{
    private final EntityLivingBase entity;
    private final float partialRenderTick;
    private final double x, y, z;

    /**
     * Takes no renderer, unlike the game's event, which carries the entity's renderer and offers
     * getRenderer.
     */
    public RenderLivingEvent(EntityLivingBase entity, float partialRenderTick, double x, double y, double z)
    {
        this.entity = entity;
        this.partialRenderTick = partialRenderTick;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityLivingBase getEntity() { return entity; }
    public float getPartialRenderTick() { return partialRenderTick; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    @Cancelable
    public static class Pre extends RenderLivingEvent
    {
        public Pre(EntityLivingBase entity, float partialRenderTick, double x, double y, double z) { super(entity, partialRenderTick, x, y, z); }
    }

    public static class Post extends RenderLivingEvent
    {
        public Post(EntityLivingBase entity, float partialRenderTick, double x, double y, double z) { super(entity, partialRenderTick, x, y, z); }
    }
}
