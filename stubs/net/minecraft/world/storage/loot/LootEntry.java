// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

public abstract class LootEntry
{
}
