package net.calvetia.infinityarmor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/**
 * The infinity shield in flight, spinning about its face. It strikes the first living entity it
 * meets other than its thrower, then, or on a block, or after its flight time, goes back to the
 * thrower. The stack is never lost: without a thrower to take it, it drops where it is.
 */
public class EntityThrownShield extends EntityThrowable {
	/**
	 * The server keeps the stack here; this parameter carries it to clients, the way
	 * EntityTridentBall carries SIZE, so they can draw it.
	 */
	private static final DataParameter<ItemStack> STACK = EntityDataManager.func_187226_a(EntityThrownShield.class, DataSerializers.field_187196_f);
	/**
	 * Degrees turned per tick, and the ticks it flies before coming back on its own.
	 */
	static final float SPIN = 40.0F;
	static final int FLIGHT_TICKS = 100;
	public float rotationRoll;
	public float prevRotationRoll;

	public EntityThrownShield(World worldIn) {
		super(worldIn);
		super.func_70105_a(0.5F, 0.5F);
	}

	public EntityThrownShield(World worldIn, EntityLivingBase throwerIn, ItemStack stack) {
		super(worldIn, throwerIn);
		super.func_70105_a(0.5F, 0.5F);
		this.field_70180_af.func_187227_b(STACK, stack);
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(STACK, ItemStack.field_190927_a);
	}

	public ItemStack getItemStack() {
		return this.field_70180_af.func_187225_a(STACK);
	}

	@Override
	public void func_70071_h_() {
		this.prevRotationRoll = this.rotationRoll;
		this.rotationRoll += SPIN;
		super.func_70071_h_();
		if (!field_70170_p.field_72995_K && !field_70128_L && field_70173_aa > FLIGHT_TICKS) {
			returnToThrower();
		}
	}

	/**
	 * The strike does the shield's own main-hand attack damage, so it grows with its gems, and
	 * pushes the target along the flight. Non-living entities and the thrower are passed by.
	 */
	@Override
	protected void func_70184_a(RayTraceResult result) {
		if (field_70170_p.field_72995_K)
			return;
		if (result.field_72313_a == RayTraceResult.Type.ENTITY) {
			if (!(result.field_72308_g instanceof EntityLivingBase) || result.field_72308_g == this.func_85052_h())
				return;
			EntityLivingBase elb = (EntityLivingBase) result.field_72308_g;
			float damage = 1.0F;
			for (AttributeModifier modifier : getItemStack().func_77973_b().getAttributeModifiers(EntityEquipmentSlot.MAINHAND, getItemStack()).get(SharedMonsterAttributes.field_111264_e.func_111108_a()))
				damage += modifier.func_111164_d();
			elb.func_70097_a(DamageSource.func_188403_a(this, this.func_85052_h()), damage);
			elb.func_70653_a(this, 0.5F, -field_70159_w, -field_70179_y);
		}
		returnToThrower();
	}

	/**
	 * Into the thrower's empty main hand, else its inventory; dropped at the thrower when that is
	 * full, and where the shield is when the thrower is gone.
	 */
	void returnToThrower() {
		ItemStack stack = getItemStack();
		EntityLivingBase thrower = this.func_85052_h();
		this.func_70106_y();
		if (stack.func_190926_b())
			return;
		if (thrower != null && !thrower.field_70128_L) {
			if (thrower.func_184586_b(EnumHand.MAIN_HAND).func_190926_b()) {
				thrower.func_184611_a(EnumHand.MAIN_HAND, stack);
				return;
			}
			if (thrower instanceof EntityPlayer && ((EntityPlayer) thrower).field_71071_by.func_70441_a(stack))
				return;
			field_70170_p.func_72838_d(new EntityItem(field_70170_p, thrower.field_70165_t, thrower.field_70163_u, thrower.field_70161_v, stack));
			return;
		}
		field_70170_p.func_72838_d(new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, stack));
	}

	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		compound.func_74782_a("Item", getItemStack().func_77955_b(new NBTTagCompound()));
	}

	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		if (compound.func_74764_b("Item")) {
			this.field_70180_af.func_187227_b(STACK, new ItemStack(compound.func_74775_l("Item")));
		}
	}
}
