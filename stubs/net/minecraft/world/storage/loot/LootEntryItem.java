// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

import net.minecraft.item.Item;
import net.minecraft.world.storage.loot.conditions.LootCondition;

/**
 * Keeps only the item, unlike the game's entry.
 */
public class LootEntryItem extends LootEntry
{
    protected final Item field_186368_a;

    public LootEntryItem(Item item, int weight, int quality, LootCondition[] conditions, String entryName)
    {
        this.field_186368_a = item;
    }

    public Item getItem() { return field_186368_a; }
}
