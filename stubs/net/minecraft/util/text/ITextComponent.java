// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util.text;

public interface ITextComponent
{
    String func_150260_c();
}
