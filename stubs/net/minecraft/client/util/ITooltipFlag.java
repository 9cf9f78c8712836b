// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.util;

public interface ITooltipFlag
{
    enum TooltipFlags implements ITooltipFlag
    {
        NORMAL, ADVANCED
    }
}
