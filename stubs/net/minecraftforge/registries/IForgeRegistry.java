// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** A registry keeps its entries by name, in the order they were registered. */
public class IForgeRegistry<V extends IForgeRegistryEntry<V>>
{
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public void register(V value)
    {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new NullPointerException("Can't register an object without a registry name: " + value);
        if (entries.containsKey(name)) throw new IllegalArgumentException("The name " + name + " has been registered twice");
        entries.put(name, value);
    }

    @SafeVarargs
    public final void registerAll(V... values) { for (V v : values) register(v); }
    public V getValue(ResourceLocation name) { return entries.get(name); }
    public boolean containsKey(ResourceLocation name) { return entries.containsKey(name); }
    public Collection<V> getValues() { return entries.values(); }
    public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
