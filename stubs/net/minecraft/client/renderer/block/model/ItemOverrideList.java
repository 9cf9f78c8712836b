// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.block.model;

import com.google.common.collect.ImmutableList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class ItemOverrideList
{
    private final ImmutableList<ItemOverride> overrides;

    public ItemOverrideList(ImmutableList<ItemOverride> overrides) { this.overrides = overrides; }

    public ImmutableList<ItemOverride> getOverrides() { return overrides; }

    /** The location of the last override that matches, or null. */
    public ResourceLocation resolve(ItemStack stack, World world, EntityLivingBase entity)
    {
        ResourceLocation found = null;
        for (ItemOverride o : overrides)
            if (o.matches(stack, world, entity)) found = o.location;
        return found;
    }
}
