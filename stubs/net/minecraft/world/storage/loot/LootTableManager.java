// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Loads tables from assets/<ns>/loot_tables/<path>.json (pools and their item and table entries); mods may change each one as it loads. */
public class LootTableManager
{
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /**
     * The game's manager also looks in the world's own loot table folder before the bundled files.
     */
    public LootTable func_186521_a(ResourceLocation name)
    {
        LootTable table = tables.get(name);
        if (table == null)
        {
            table = read(name);
            MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(name, table));
            tables.put(name, table);
        }
        return table;
    }

    private static LootTable read(ResourceLocation name)
    {
        List<LootPool> pools = new ArrayList<>();
        try (InputStream in = LootTableManager.class.getResourceAsStream("/assets/" + name.func_110624_b() + "/loot_tables/" + name.func_110623_a() + ".json"))
        {
            if (in == null) return new LootTable(new LootPool[0]);
            JsonObject json = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            int p = 0;
            for (JsonElement pe : json.getAsJsonArray("pools"))
            {
                JsonObject pool = pe.getAsJsonObject();
                List<LootEntry> entries = new ArrayList<>();
                int e = 0;
                for (JsonElement ee : pool.getAsJsonArray("entries"))
                {
                    JsonObject entry = ee.getAsJsonObject();
                    // Quality is fixed at 0 and "functions" and "conditions" are skipped; the game
                    // reads them all.
                    int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                    String entryName = entry.has("entryName") ? entry.get("entryName").getAsString() : "entry#" + e++;
                    ResourceLocation target = new ResourceLocation(entry.get("name").getAsString());
                    if (entry.get("type").getAsString().equals("loot_table")) entries.add(new LootEntryTable(target, weight, 0, new LootCondition[0], entryName));
                    else entries.add(new LootEntryItem(ForgeRegistries.ITEMS.getValue(target), weight, 0, new LootCondition[0], entryName));
                }
                pools.add(new LootPool(entries.toArray(new LootEntry[0]), new LootCondition[0], range(pool.get("rolls")), range(pool.get("bonus_rolls")), pool.has("name") ? pool.get("name").getAsString() : "pool" + p++));
            }
        }
        catch (Exception ex)
        {
            // A broken file throws here; the game logs it and uses an empty table.
            throw new RuntimeException("Couldn't load loot table " + name, ex);
        }
        return new LootTable(pools.toArray(new LootPool[0]));
    }

    private static RandomValueRange range(JsonElement e)
    {
        if (e == null) return new RandomValueRange(0);
        if (e.isJsonPrimitive()) return new RandomValueRange(e.getAsFloat());
        return new RandomValueRange(e.getAsJsonObject().get("min").getAsFloat(), e.getAsJsonObject().get("max").getAsFloat());
    }
}
