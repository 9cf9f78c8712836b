/*
 * Item entity with two constructors: one taking a world position and a stack, and one taking only
 * the world, which is the form the entity registry needs to create it. Both apply the same setup:
 * a delay of 12 passed to func_174867_a and field_70178_ae set to true. The three overrides return
 * constants (false, false and true), so those checks never depend on the entity's state.
 */
package net.calvetia.infinityarmor;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;

public class CustomEntityItem extends EntityItem {

	public CustomEntityItem(World worldIn, double x, double y, double z, ItemStack stack) {
		super(worldIn, x, y, z, stack);
		super.func_174867_a(12);
		this.field_70178_ae = true;
	}

	public CustomEntityItem(World worldIn) {
		super(worldIn);
		super.func_174867_a(12);
		this.field_70178_ae = true;
	}

	@Override
	public boolean func_70075_an() {
		return false;
	}

	@Override
	public boolean func_174816_a(Explosion explosionIn, World worldIn, BlockPos pos, IBlockState blockStateIn, float p_174816_5_) {
		return false;
	}

	@Override
	public boolean func_180431_b(DamageSource source) {
		return true;
	}
}
