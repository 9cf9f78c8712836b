// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry
{
    /** Draws entities of this class (and its subclasses without their own) with the renderer. */
    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, Render<? super T> renderer)
    {
        Minecraft.func_71410_x().func_175598_ae().renderers.put(entityClass, renderer);
    }
}
