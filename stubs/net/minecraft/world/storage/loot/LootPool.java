// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootPool
{
    private final List<LootEntry> entries;
    private final String name;

    /**
     * Drops conditions and rolls, which the game's pool keeps.
     */
    public LootPool(LootEntry[] entries, LootCondition[] conditions, RandomValueRange rolls, RandomValueRange bonusRolls, String name)
    {
        this.entries = new ArrayList<>(Arrays.asList(entries));
        this.name = name;
    }

    public String getName() { return name; }
    public List<LootEntry> getEntries() { return entries; }
}
