// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world;

/** What blocks can be read from: the world. */
public interface IBlockAccess
{
}
