// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** Flies along its motion, slowed by drag and pulled by gravity, and reports the first block or entity in its path. */
public abstract class EntityThrowable extends Entity implements IProjectile
{
    /**
     * Unlike the game's throwable, nothing here sticks in the ground, slows in water or posts an
     * impact event.
     */
    protected EntityLivingBase field_70192_c;

    public EntityThrowable(World world)
    {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityThrowable(World world, double x, double y, double z)
    {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityThrowable(World world, EntityLivingBase thrower)
    {
        this(world, thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
        this.field_70192_c = thrower;
    }

    public EntityLivingBase func_85052_h() { return field_70192_c; }

    protected float func_70185_h() { return 0.03F; }

    protected abstract void func_70184_a(RayTraceResult result);

    @Override
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy)
    {
        // Inaccuracy is ignored here; the game adds a random spread scaled by it.
        Vec3d v = new Vec3d(x, y, z).func_72432_b().func_186678_a(velocity);
        field_70159_w = v.field_72450_a;
        field_70181_x = v.field_72448_b;
        field_70179_y = v.field_72449_c;
        field_70177_z = (float) Math.toDegrees(Math.atan2(v.field_72450_a, v.field_72449_c));
        field_70125_A = (float) Math.toDegrees(Math.atan2(v.field_72448_b, Math.sqrt(v.field_72450_a * v.field_72450_a + v.field_72449_c * v.field_72449_c)));
    }

    @Override
    public void func_70071_h_()
    {
        field_70142_S = field_70165_t;
        field_70137_T = field_70163_u;
        field_70136_U = field_70161_v;
        super.func_70071_h_();
        Vec3d from = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
        Vec3d to = from.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = field_70170_p.func_72933_a(from, to);
        if (hit != null) to = hit.field_72307_f;
        Entity nearest = null;
        double best = Double.MAX_VALUE;
        for (Entity e : field_70170_p.func_72839_b(this, func_174813_aQ().func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_186662_g(1.0D)))
        {
            if (e == field_70192_c && field_70173_aa < 5) continue;
            RayTraceResult r = e.func_174813_aQ().func_186662_g(0.3D).func_72327_a(from, to);
            if (r != null && from.func_72438_d(r.field_72307_f) < best)
            {
                best = from.func_72438_d(r.field_72307_f);
                nearest = e;
            }
        }
        if (nearest != null) hit = new RayTraceResult(nearest);
        if (hit != null && !field_70128_L) func_70184_a(hit);
        field_70177_z = (float) Math.toDegrees(Math.atan2(field_70159_w, field_70179_y));
        field_70125_A = (float) Math.toDegrees(Math.atan2(field_70181_x, Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y)));
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        field_70159_w *= 0.99D;
        // Gravity applies even to entities set to have none, which the game skips.
        field_70181_x = field_70181_x * 0.99D - func_70185_h();
        field_70179_y *= 0.99D;
    }
}
