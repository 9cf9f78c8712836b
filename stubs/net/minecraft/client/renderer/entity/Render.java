// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity>
{
    protected RenderManager renderManager;

    protected Render(RenderManager renderManager) { this.renderManager = renderManager; }

    /** getRenderManager */
    public RenderManager func_177068_d() { return renderManager; }

    /** doRender: x, y, z are the entity's position relative to the camera. */
    public abstract void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks);

    /** getEntityTexture */
    protected abstract ResourceLocation func_110775_a(T entity);
}
