// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion>
{
    static
    {
        // Only these seven are registered; the game registers every vanilla potion.
        for (String name : new String[]{"speed", "strength", "jump_boost", "nausea", "night_vision", "water_breathing", "poison"})
            ForgeRegistries.POTIONS.register(new Potion().setRegistryName("minecraft", name));
    }

    public static Potion func_180142_b(String name) { return ForgeRegistries.POTIONS.getValue(new ResourceLocation(name)); }

    @Override public String toString() { return String.valueOf(getRegistryName()); }
}
