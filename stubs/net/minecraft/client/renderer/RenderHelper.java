// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer;

import java.nio.FloatBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** Fixed-function lighting: two directional lights and an ambient term, colours from glColor. */
public class RenderHelper
{
    private static void light(int light, float x, float y, float z)
    {
        GL11.glEnable(light);
        GL11.glLight(light, GL11.GL_POSITION, buf(x, y, z, 0));
        GL11.glLight(light, GL11.GL_DIFFUSE, buf(0.6F, 0.6F, 0.6F, 1));
        GL11.glLight(light, GL11.GL_AMBIENT, buf(0, 0, 0, 1));
    }

    private static FloatBuffer buf(float a, float b, float c, float d)
    {
        FloatBuffer fb = BufferUtils.createFloatBuffer(4);
        fb.put(a).put(b).put(c).put(d).flip();
        return fb;
    }

    /** Lights for the world's entities (used by the stand-in client's frame). */
    public static void enableStandardItemLighting()
    {
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT_AND_BACK, GL11.GL_AMBIENT_AND_DIFFUSE);
        light(GL11.GL_LIGHT0, 0.2F, 1.0F, -0.7F);
        light(GL11.GL_LIGHT1, -0.2F, 1.0F, 0.7F);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, buf(0.4F, 0.4F, 0.4F, 1));
    }

    /** enableGUIStandardItemLighting: the same lights turned for a flat screen view. */
    public static void func_74520_c()
    {
        GL11.glPushMatrix();
        GL11.glRotatef(-30.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(165.0F, 1.0F, 0.0F, 0.0F);
        enableStandardItemLighting();
        GL11.glPopMatrix();
    }

    /** disableStandardItemLighting */
    public static void func_74518_a()
    {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_LIGHT0);
        GL11.glDisable(GL11.GL_LIGHT1);
        GL11.glDisable(GL11.GL_COLOR_MATERIAL);
    }
}
