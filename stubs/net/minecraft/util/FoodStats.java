// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util;

public class FoodStats
{
    private int foodLevel = 20;

    public int func_75116_a() { return foodLevel; }
    public void func_75114_a(int level) { foodLevel = level; }
}
