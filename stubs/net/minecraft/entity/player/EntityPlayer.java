// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase
{
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    protected FoodStats foodStats = new FoodStats();
    private final String name;

    public EntityPlayer(World world, String name)
    {
        super(world);
        this.name = name;
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1D);
    }

    @Override
    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e).func_111128_a(1.0D);
        func_110140_aT().func_111150_b(SharedMonsterAttributes.field_188790_f);
    }

    public String func_70005_c_() { return name; }
    public FoodStats func_71024_bL() { return foodStats; }
    /**
     * Fixed here; in the game, sneaking, sleeping or gliding lowers it.
     */
    @Override public float func_70047_e() { return 1.62F; }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot)
    {
        if (slot == EntityEquipmentSlot.MAINHAND) return field_71071_by.func_70448_g();
        if (slot == EntityEquipmentSlot.OFFHAND) return field_71071_by.field_184439_c.get(0);
        return field_71071_by.field_70460_b.get(slot.func_188454_b());
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack)
    {
        if (slot == EntityEquipmentSlot.MAINHAND) field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
        else if (slot == EntityEquipmentSlot.OFFHAND) field_71071_by.field_184439_c.set(0, stack);
        else field_71071_by.field_70460_b.set(slot.func_188454_b(), stack);
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() { return field_71071_by.field_70460_b; }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        if (!field_70128_L) field_71071_by.func_70429_k();
    }

    /** A left click on an entity: the held item may take it over, else the entity is struck. */
    public void func_71059_n(Entity target)
    {
        ItemStack stack = func_184586_b(net.minecraft.util.EnumHand.MAIN_HAND);
        if (!stack.func_190926_b() && stack.func_77973_b().onLeftClickEntity(stack, this, target)) return;
        if (!target.func_70075_an()) return;
        // Full attack damage every time here, with no cooldown scaling, criticals, sweeps or
        // knockback, and no AttackEntityEvent, unlike the game.
        target.func_70097_a(DamageSource.func_76365_a(this), (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        func_130011_c(target);
    }

    /** Throws the stack in front of the player as a dropped item. */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem)
    {
        if (stack.func_190926_b()) return null;
        // traceItem is ignored and the throw has no upward or random motion here, unlike the game.
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
        item.func_174867_a(40);
        item.field_70159_w = func_70040_Z().field_72450_a * 0.3D;
        item.field_70179_y = func_70040_Z().field_72449_c * 0.3D;
        field_70170_p.func_72838_d(item);
        return item;
    }

    @Override
    public void func_145747_a(ITextComponent message) { System.out.println("[" + name + "] " + message.func_150260_c()); }
}
