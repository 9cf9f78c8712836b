package net.calvetia.infinityarmor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Sphere;

/**
 * Draws the trident's orb as a glowing sphere whose diameter is the ball's size, the way
 * RenderInfinityTrident draws its charge: additive, unlit, full lightmap, no depth writes.
 */
public class RenderTridentBall extends Render<EntityTridentBall> {

	ResourceLocation texture = new ResourceLocation("infinityarmor", "textures/energy2.png");
	Sphere sphere = new Sphere();
	int renderID = -1;

	public RenderTridentBall() {
		super(Minecraft.func_71410_x().func_175598_ae());
	}

	@Override
	public void func_76986_a(EntityTridentBall entity, double x, double y, double z, float entityYaw, float partialTicks) {
		// The sphere is compiled once and rebuilt only when the GL context no longer knows the
		// list. Radius 0.5, so a scale of size gives a diameter of size.
		if(renderID == -1 || !GL11.glIsList(renderID)) {
			renderID = GL11.glGenLists(1);
			GL11.glNewList(renderID, GL11.GL_COMPILE);
			sphere.draw(0.5f, 24, 24);
			GL11.glEndList();
		}
		float size = entity.getSize();
		// Saved before the lightmap is forced to 240 and put back at the end.
		float lastBrightnessX = OpenGlHelper.lastBrightnessX;
		float lastBrightnessY = OpenGlHelper.lastBrightnessY;

		GL11.glPushMatrix();
		// The entity's y is the bottom of its box, so the orb is centred half its height up.
		GL11.glTranslated(x, y + entity.field_70131_O / 2.0, z);
		GL11.glScaled(size, size, size);

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_BLEND);
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 0.0f);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		// Additive with no depth writes, so the glow brightens what is behind it.
		GL11.glDepthMask(false);
		GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);

		// a bright core and a fainter, wider halo
		GL11.glColor4f(0.75f, 0.75f, 0.75f, 0.75f);
		GL11.glCallList(renderID);
		GL11.glScaled(1.3, 1.3, 1.3);
		GL11.glColor4f(0.15f, 0.2f, 0.35f, 0.5f);
		GL11.glCallList(renderID);

		// Reset to normal
		GL11.glDepthMask(true);
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
		GL11.glPopMatrix();
	}

	@Override
	protected ResourceLocation func_110775_a(EntityTridentBall entity) {
		return texture;
	}
}
