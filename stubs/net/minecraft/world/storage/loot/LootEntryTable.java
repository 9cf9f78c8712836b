// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootEntryTable extends LootEntry
{
    public LootEntryTable(ResourceLocation table, int weight, int quality, LootCondition[] conditions, String entryName) {}
}
