// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.passive;

import java.util.UUID;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityLiving
{
    private UUID ownerId;

    public EntityTameable(World world) { super(world); }

    /**
     * Tamed here just means an owner id is set; the game keeps a separate tamed flag.
     */
    public boolean func_70909_n() { return ownerId != null; }
    public void func_193101_c(EntityPlayer player) { ownerId = player.func_110124_au(); }
    public EntityLivingBase func_70902_q() { return ownerId == null ? null : field_70170_p.func_152378_a(ownerId); }
}
