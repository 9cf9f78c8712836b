// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable
{
    private final List<LootPool> pools = new ArrayList<>();

    /**
     * Duplicate names throw here; the game's constructor copies pools unchecked.
     */
    public LootTable(LootPool[] pools) { for (LootPool p : pools) addPool(p); }

    public void addPool(LootPool pool)
    {
        if (getPool(pool.getName()) != null) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }

    public LootPool getPool(String name)
    {
        for (LootPool p : pools) if (p.getName().equals(name)) return p;
        return null;
    }

    public List<LootPool> getPools() { return pools; }
}
