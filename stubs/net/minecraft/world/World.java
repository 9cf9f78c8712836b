// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.common.base.Predicate;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.loot.LootTableManager;

/** A world without terrain: the blocks someone placed, air elsewhere, and its entities. */
public class World implements IBlockAccess
{
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    /** Every sound played here, for whoever listens (the client's sound handler, the tracker). */
    public final List<SoundEvent> sounds = new ArrayList<>();
    private final Map<BlockPos, IBlockState> blocks = new HashMap<>();
    private final LootTableManager lootTables = new LootTableManager();
    private long totalTime;

    public World(boolean remote, int dimension)
    {
        this.field_72995_K = remote;
        this.field_73011_w = new WorldProvider(dimension);
    }

    public IBlockState func_180495_p(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P()); }
    public boolean func_175656_a(BlockPos pos, IBlockState state) { blocks.put(pos, state); return true; }
    public LootTableManager func_184146_ak() { return lootTables; }

    /** Adds the entity; a plain dropped item whose item has a custom entity is replaced by it. */
    public boolean func_72838_d(Entity entity)
    {
        if (entity.getClass() == EntityItem.class)
        {
            ItemStack stack = ((EntityItem) entity).func_92059_d();
            if (!stack.func_190926_b() && stack.func_77973_b().hasCustomEntity(stack))
            {
                Entity custom = stack.func_77973_b().createEntity(this, entity, stack);
                if (custom != null)
                {
                    entity.func_70106_y();
                    return func_72838_d(custom);
                }
            }
        }
        entity.field_70170_p = this;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        return true;
    }

    /**
     * Removes the entity from both lists at once; the game marks it dead and drops it from the
     * entity list during its next entity update.
     */
    public void func_72900_e(Entity entity)
    {
        entity.func_70106_y();
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    public Entity func_73045_a(int id)
    {
        for (Entity e : field_72996_f) if (e.func_145782_y() == id) return e;
        return null;
    }

    public EntityPlayer func_152378_a(UUID id)
    {
        for (EntityPlayer p : field_73010_i) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    /** One tick of every entity; the dead ones leave. */
    public void func_72939_s()
    {
        totalTime++;
        for (Entity e : new ArrayList<>(field_72996_f)) if (!e.field_70128_L) e.func_70071_h_();
        for (Entity e : new ArrayList<>(field_72996_f)) if (e.field_70128_L) func_72900_e(e);
    }

    @SuppressWarnings("unchecked")
    public <T extends EntityPlayer> List<T> func_175661_b(Class<? extends T> cls, Predicate<? super T> filter)
    {
        List<T> list = new ArrayList<>();
        for (EntityPlayer p : field_73010_i) if (cls.isInstance(p) && filter.apply((T) p)) list.add((T) p);
        return list;
    }

    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box)
    {
        List<Entity> list = new ArrayList<>();
        for (Entity e : field_72996_f) if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box)) list.add(e);
        return list;
    }

    public void func_184148_a(EntityPlayer except, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch)
    {
        // Only the sound is kept, ignoring position, category, volume, pitch and the excluded
        // player; the game sends it to nearby players but that one.
        sounds.add(sound);
    }

    /** The first placed block, other than air and liquids, that the segment runs into. */
    public RayTraceResult func_72933_a(Vec3d from, Vec3d to)
    {
        if (blocks.isEmpty()) return null;
        double length = to.func_178788_d(from).func_72433_c();
        // Samples every 0.05 blocks and treats blocks as full cubes; the game steps block by block
        // against each block's bounds.
        for (double t = 0; t <= length; t += 0.05D)
        {
            Vec3d at = length == 0 ? from : from.func_178787_e(to.func_178788_d(from).func_186678_a(t / length));
            BlockPos pos = new BlockPos(at.field_72450_a, at.field_72448_b, at.field_72449_c);
            IBlockState state = func_180495_p(pos);
            if (state.func_177230_c() != Blocks.field_150350_a && !state.func_185904_a().func_76224_d()) return new RayTraceResult(at, pos);
        }
        return null;
    }
}
