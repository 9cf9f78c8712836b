// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer;

/** Lightmap coordinates: x is block light, y is sky light, each 0..240. Plain: they are only stored. */
public class OpenGlHelper
{
    /** The lightmap's texture unit (GL_TEXTURE1). */
    public static int field_77476_b = 0x84C1;
    public static float lastBrightnessX;
    public static float lastBrightnessY;

    public static void func_77475_a(int unit, float x, float y)
    {
        if (unit == field_77476_b)
        {
            lastBrightnessX = x;
            lastBrightnessY = y;
        }
    }
}
