// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityWolf extends EntityTameable
{
    public EntityWolf(World world)
    {
        super(world);
        func_70105_a(0.6F, 0.85F);
    }
}
