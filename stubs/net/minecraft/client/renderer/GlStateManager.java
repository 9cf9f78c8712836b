// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL11;

public class GlStateManager
{
    public static void func_179094_E() { GL11.glPushMatrix(); }
    public static void func_179121_F() { GL11.glPopMatrix(); }
}
