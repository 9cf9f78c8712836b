// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public interface IItemPropertyGetter
{
    float func_185085_a(ItemStack stack, World world, EntityLivingBase entity);
}
