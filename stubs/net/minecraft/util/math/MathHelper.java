// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util.math;

public class MathHelper
{
    public static float func_76131_a(float value, float min, float max) { return value < min ? min : (value > max ? max : value); }

    public static float func_76142_g(float angle)
    {
        angle %= 360.0F;
        if (angle >= 180.0F) angle -= 360.0F;
        if (angle < -180.0F) angle += 360.0F;
        return angle;
    }

    /**
     * Exact cosine; the game uses a lookup table.
     */
    public static float func_76134_b(float f) { return (float) Math.cos(f); }
}
