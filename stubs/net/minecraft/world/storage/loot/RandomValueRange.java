// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

public class RandomValueRange
{
    public RandomValueRange(float value) {}
    public RandomValueRange(float min, float max) {}
}
