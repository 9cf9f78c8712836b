// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry>
{
    public EntityEntry(Class<? extends Entity> cls, String name) {}
}
