// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

/** Around drawing a player; x, y, z are its place relative to the camera. */
public abstract class RenderPlayerEvent extends PlayerEvent
{
    private final float partialRenderTick;
    private final double x, y, z;

    /**
     * Takes no renderer, unlike the game's event, which carries the player's renderer and offers
     * getRenderer.
     */
    public RenderPlayerEvent(EntityPlayer player, float partialRenderTick, double x, double y, double z)
    {
        super(player);
        this.partialRenderTick = partialRenderTick;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float getPartialRenderTick() { return partialRenderTick; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    @Cancelable
    public static class Pre extends RenderPlayerEvent
    {
        public Pre(EntityPlayer player, float partialRenderTick, double x, double y, double z) { super(player, partialRenderTick, x, y, z); }
    }

    public static class Post extends RenderPlayerEvent
    {
        public Post(EntityPlayer player, float partialRenderTick, double x, double y, double z) { super(player, partialRenderTick, x, y, z); }
    }
}
