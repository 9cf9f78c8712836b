// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityVillager extends EntityLiving
{
    public EntityVillager(World world)
    {
        super(world);
        func_70105_a(0.6F, 1.95F);
    }
}
