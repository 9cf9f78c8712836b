package net.calvetia.infinityarmor;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Draws a textured unit box standing on the origin: x and z from -0.5 to 0.5, y from 0 to 1.
 */
public class BlockRender {

	/**
	 * Per face: the outward normal, then its four corners counter-clockwise seen from outside.
	 */
	private static final float[][] FACES = {
		{0, -1, 0, -0.5f, 0, -0.5f, 0.5f, 0, -0.5f, 0.5f, 0, 0.5f, -0.5f, 0, 0.5f},
		{0, 1, 0, -0.5f, 1, -0.5f, -0.5f, 1, 0.5f, 0.5f, 1, 0.5f, 0.5f, 1, -0.5f},
		{0, 0, -1, -0.5f, 0, -0.5f, -0.5f, 1, -0.5f, 0.5f, 1, -0.5f, 0.5f, 0, -0.5f},
		{0, 0, 1, -0.5f, 0, 0.5f, 0.5f, 0, 0.5f, 0.5f, 1, 0.5f, -0.5f, 1, 0.5f},
		{-1, 0, 0, -0.5f, 0, -0.5f, -0.5f, 0, 0.5f, -0.5f, 1, 0.5f, -0.5f, 1, -0.5f},
		{1, 0, 0, 0.5f, 0, -0.5f, 0.5f, 1, -0.5f, 0.5f, 1, 0.5f, 0.5f, 0, 0.5f},
	};

	/**
	 * Binds the texture and draws the box, the whole texture on every face. Top and bottom map
	 * x and z to u and v; the sides map their horizontal axis to u and height to v, with v 0 at
	 * the top.
	 */
	public static void renderBlock(ResourceLocation texture) {
		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
		GL11.glBegin(GL11.GL_QUADS);
		for(float[] face : FACES) {
			GL11.glNormal3f(face[0], face[1], face[2]);
			for(int i = 3; i < 15; i += 3) {
				float x = face[i], y = face[i + 1], z = face[i + 2];
				if(face[1] != 0)
					GL11.glTexCoord2f(x + 0.5f, z + 0.5f);
				else
					GL11.glTexCoord2f((face[0] != 0 ? z : x) + 0.5f, 1 - y);
				GL11.glVertex3f(x, y, z);
			}
		}
		GL11.glEnd();
	}
}
