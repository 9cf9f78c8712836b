// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

public class RandomValueRange
{
    private final float min, max;

    public RandomValueRange(float value) { this(value, value); }
    public RandomValueRange(float min, float max) { this.min = min; this.max = max; }
}
