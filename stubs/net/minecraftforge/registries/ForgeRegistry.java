// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/**
 * Unlike Forge, this registry assigns no numeric ids and keeps no default entry.
 */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V>
{
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(V value)
    {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new NullPointerException("Can't register an object without a registry name: " + value);
        if (entries.containsKey(name)) throw new IllegalArgumentException("The name " + name + " has been registered twice");
        entries.put(name, value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) { for (V v : values) register(v); }
    @Override public V getValue(ResourceLocation name) { return entries.get(name); }
    @Override public Collection<V> getValues() { return entries.values(); }
    @Override public Set<ResourceLocation> getKeys() { return entries.keySet(); }
}
