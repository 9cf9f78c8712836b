// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.ai.attributes;

public interface IAttribute
{
    String func_111108_a();

    double func_111110_b();

    double func_111109_a(double value);
}
