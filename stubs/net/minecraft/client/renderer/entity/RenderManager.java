// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/** The entity renderers by entity class, and the camera's view angles. */
public class RenderManager
{
    /** playerViewY: the camera's yaw */
    public float field_78735_i;
    public final Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new LinkedHashMap<>();

    /** The renderer of the entity's class or of its nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> Render<T> getRenderer(Entity entity)
    {
        for (Class<?> c = entity.getClass(); c != null; c = c.getSuperclass())
            if (renderers.containsKey(c)) return (Render<T>) renderers.get(c);
        return null;
    }

    /** Draws the entity through its renderer at x, y, z from the camera; false when it has none. */
    public boolean renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        Render<Entity> render = getRenderer(entity);
        if (render == null) return false;
        render.func_76986_a(entity, x, y, z, yaw, partialTicks);
        return true;
    }
}
