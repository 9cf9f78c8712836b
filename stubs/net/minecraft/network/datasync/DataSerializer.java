// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.network.datasync;

public interface DataSerializer<T>
{
    T func_192717_a(T value);
}
