// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult
{
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public Entity field_72308_g;
    public Vec3d field_72307_f;
    private BlockPos blockPos;

    public RayTraceResult(Entity entity)
    {
        this.field_72313_a = Type.ENTITY;
        this.field_72308_g = entity;
        this.field_72307_f = new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }

    /**
     * No hit side is kept, unlike the game's block result, which also stores the face.
     */
    public RayTraceResult(Vec3d hit, BlockPos pos)
    {
        this.field_72313_a = Type.BLOCK;
        this.field_72307_f = hit;
        this.blockPos = pos;
    }

    public BlockPos func_178782_a() { return blockPos; }
}
