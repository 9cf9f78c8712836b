// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityMoveHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

/**
 * Holds only a navigator and a move helper; unlike the game, no AI tasks run here.
 */
public abstract class EntityLiving extends EntityLivingBase
{
    private final PathNavigate navigator = new PathNavigate();
    private final EntityMoveHelper moveHelper = new EntityMoveHelper();

    public EntityLiving(World world) { super(world); }

    public PathNavigate func_70661_as() { return navigator; }
    public EntityMoveHelper func_70605_aq() { return moveHelper; }
}
