// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The GUI's size: the display divided by the largest scale that leaves at least 320x240. */
public class ScaledResolution
{
    public final int scaleFactor;
    private final int width;
    public final int height;

    public ScaledResolution(Minecraft mc)
    {
        int scale = 1;
        while (mc.displayWidth / (scale + 1) >= 320 && mc.displayHeight / (scale + 1) >= 240) scale++;
        scaleFactor = scale;
        width = (int) Math.ceil(mc.displayWidth / (double) scale);
        height = (int) Math.ceil(mc.displayHeight / (double) scale);
    }

    /** getScaledWidth */
    public int func_78326_a() { return width; }
}
