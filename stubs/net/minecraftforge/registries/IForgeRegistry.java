// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** A registry keeps its entries by name, in the order they were registered (ForgeRegistry). */
public interface IForgeRegistry<V extends IForgeRegistryEntry<V>>
{
    void register(V value);

    @SuppressWarnings("unchecked")
    void registerAll(V... values);

    V getValue(ResourceLocation name);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();
}
