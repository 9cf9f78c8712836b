// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util;

public class MovementInput
{
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_78901_c;
    public boolean field_78899_d;
}
