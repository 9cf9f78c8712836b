// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

/**
 * No age, lifespan despawn, merging or pickup by players here, unlike the game's item entity.
 */
public class EntityItem extends Entity
{
    private static final DataParameter<ItemStack> ITEM = EntityDataManager.func_187226_a(EntityItem.class, DataSerializers.field_187196_f);
    private int pickupDelay;
    private float health = 5;

    public EntityItem(World world)
    {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack)
    {
        this(world);
        func_70107_b(x, y, z);
        func_92058_a(stack);
    }

    @Override protected void func_70088_a() { field_70180_af.func_187214_a(ITEM, ItemStack.field_190927_a); }
    public ItemStack func_92059_d() { return field_70180_af.func_187225_a(ITEM); }
    public void func_92058_a(ItemStack stack) { field_70180_af.func_187227_b(ITEM, stack); }
    public void func_174867_a(int ticks) { pickupDelay = ticks; }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // Explosions destroy nether stars here too; the game spares them.
        if (func_180431_b(source) || field_70170_p.field_72995_K) return false;
        health -= amount;
        if (health <= 0) func_70106_y();
        return true;
    }

    @Override
    public void func_70071_h_()
    {
        ItemStack stack = func_92059_d();
        if (!stack.func_190926_b() && stack.func_77973_b().onEntityItemUpdate(this)) return;
        super.func_70071_h_();
        if (pickupDelay > 0) pickupDelay--;
        func_70107_b(field_70165_t + field_70159_w, Math.max(0, field_70163_u + field_70181_x), field_70161_v + field_70179_y);
        field_70181_x = field_70163_u <= 0 ? 0 : field_70181_x - 0.04D;
        field_70159_w *= 0.98D;
        field_70179_y *= 0.98D;
        if (stack.func_190926_b()) func_70106_y();
    }
}
