// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public abstract class Entity
{
    private static int nextEntityID;
    private int entityId = nextEntityID++;
    protected UUID entityUniqueID = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70142_S, field_70137_T, field_70136_U;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public boolean field_70128_L;
    public boolean field_70178_ae;
    public boolean field_70133_I;
    public boolean field_70122_E;
    public boolean field_70160_al;
    public float field_70143_R;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public int field_70173_aa;
    protected boolean sneaking;
    protected EntityDataManager field_70180_af;
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);

    public Entity(World world)
    {
        this.field_70170_p = world;
        this.field_70180_af = new EntityDataManager(this);
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected void func_70088_a() {}

    public int func_145782_y() { return entityId; }
    public void func_145769_d(int id) { entityId = id; }
    public UUID func_110124_au() { return entityUniqueID; }
    public void func_184221_a(UUID id) { entityUniqueID = id; }
    public EntityDataManager func_184212_Q() { return field_70180_af; }

    public void func_70105_a(float width, float height)
    {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70107_b(double x, double y, double z)
    {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float w = field_70130_N / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch)
    {
        field_70169_q = field_70142_S = x;
        field_70167_r = field_70137_T = y;
        field_70166_s = field_70136_U = z;
        field_70126_B = field_70177_z = yaw;
        field_70127_C = field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }

    /**
     * Only the previous position and angles and the tick count move on here, while the game's
     * update also handles fire, water, portals and falling.
     */
    public void func_70071_h_() { func_70030_z(); }

    public void func_70030_z()
    {
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70173_aa++;
    }

    public void func_70106_y() { field_70128_L = true; }
    public float func_70047_e() { return field_70131_O * 0.85F; }
    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }
    public boolean func_184218_aH() { return false; }
    public boolean func_70075_an() { return true; }
    public boolean func_180431_b(DamageSource source) { return false; }
    public boolean func_174816_a(Explosion explosion, World world, BlockPos pos, IBlockState state, float power) { return true; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    /**
     * Always 300, where the game reads air from the entity's data and lowers it underwater.
     */
    public int func_70086_ai() { return 300; }
    public void func_145747_a(ITextComponent message) {}

    public Vec3d func_70040_Z()
    {
        double yaw = Math.toRadians(-field_70177_z) - Math.PI, pitch = Math.toRadians(-field_70125_A);
        double cos = -Math.cos(pitch);
        return new Vec3d(Math.sin(yaw) * cos, Math.sin(pitch), Math.cos(yaw) * cos);
    }

    public Vec3d func_174824_e(float partialTicks)
    {
        return new Vec3d(field_70169_q + (field_70165_t - field_70169_q) * partialTicks, field_70167_r + (field_70163_u - field_70167_r) * partialTicks + func_70047_e(), field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
    }

    /** The block materials the entity's box stands in, as the world holds them. */
    public boolean isInMaterial(Material material)
    {
        AxisAlignedBB b = boundingBox;
        for (int x = (int) Math.floor(b.field_72340_a); x < Math.ceil(b.field_72336_d); x++)
            for (int y = (int) Math.floor(b.field_72338_b); y < Math.ceil(b.field_72337_e); y++)
                for (int z = (int) Math.floor(b.field_72339_c); z < Math.ceil(b.field_72334_f); z++)
                    if (field_70170_p.func_180495_p(new BlockPos(x, y, z)).func_185904_a() == material) return true;
        return false;
    }

    /**
     * Any block cell the full box overlaps counts, checked at call time, whereas the game tests
     * lava in a slightly shrunk box and reads water from a flag set during update.
     */
    public boolean func_180799_ab() { return isInMaterial(Material.field_151587_i); }
    public boolean func_70090_H() { return isInMaterial(Material.field_151586_h); }

    public NBTTagCompound func_189511_e(NBTTagCompound tag)
    {
        // Position and motion go under separate double keys and the id as one string, unlike the
        // game, which writes Pos and Motion lists, rotation and the id as two long halves.
        tag.func_74780_a("PosX", field_70165_t);
        tag.func_74780_a("PosY", field_70163_u);
        tag.func_74780_a("PosZ", field_70161_v);
        tag.func_74780_a("MotionX", field_70159_w);
        tag.func_74780_a("MotionY", field_70181_x);
        tag.func_74780_a("MotionZ", field_70179_y);
        tag.func_74778_a("UUID", entityUniqueID.toString());
        func_70014_b(tag);
        return tag;
    }

    public void func_70020_e(NBTTagCompound tag)
    {
        func_70012_b(tag.func_74769_h("PosX"), tag.func_74769_h("PosY"), tag.func_74769_h("PosZ"), 0, 0);
        field_70159_w = tag.func_74769_h("MotionX");
        field_70181_x = tag.func_74769_h("MotionY");
        field_70179_y = tag.func_74769_h("MotionZ");
        entityUniqueID = UUID.fromString(tag.func_74779_i("UUID"));
        func_70037_a(tag);
    }

    protected void func_70014_b(NBTTagCompound tag) {}
    protected void func_70037_a(NBTTagCompound tag) {}
}
