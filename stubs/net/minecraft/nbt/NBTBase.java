// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.nbt;

public abstract class NBTBase
{
    public abstract NBTBase func_74737_b();
}
