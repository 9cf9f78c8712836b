// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.block.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** One "overrides" entry: a model used when every named property reaches its value. */
public class ItemOverride
{
    public final ResourceLocation location;
    public final Map<ResourceLocation, Float> predicates = new LinkedHashMap<>();

    public ItemOverride(ResourceLocation location) { this.location = location; }

    public boolean matches(ItemStack stack, World world, EntityLivingBase entity)
    {
        for (Map.Entry<ResourceLocation, Float> e : predicates.entrySet())
        {
            IItemPropertyGetter getter = stack.func_77973_b().func_185045_a(e.getKey());
            if (getter == null || getter.func_185085_a(stack, world, entity) < e.getValue()) return false;
        }
        return true;
    }
}
