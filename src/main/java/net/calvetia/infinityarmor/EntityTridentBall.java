/*
 * Throwable projectile whose size lives in a float field on the server and is mirrored to clients
 * through the SIZE data parameter. On each update the server pushes size into the data manager and
 * rescales the velocity to length 2. Both sides then resize the bounding box from getSize before
 * the base update runs. On impact the server knocks back and damages a living target other than
 * the thrower, ignores blocks that are not solid or have no box, and otherwise removes the ball.
 * Size is saved and loaded under the key SIZE.
 */
package net.calvetia.infinityarmor;

import java.util.Comparator;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntityTridentBall extends EntityThrowable {
	/**
	 * Registered for this class with a float serializer and given the default 1.0 in func_70088_a;
	 * clients read the size only from this parameter.
	 */
	private static final DataParameter<Float> SIZE = EntityDataManager.func_187226_a(EntityTridentBall.class, DataSerializers.field_187193_c);
	public float rotationRoll;
	public float prevRotationRoll;

	public EntityTridentBall(World worldIn) {
		super(worldIn);
		super.func_70105_a(1.0F, 1.0F);
		this.field_70178_ae = true;
	}

	public EntityTridentBall(World worldIn, EntityLivingBase throwerIn, float size) {
		super(worldIn, throwerIn);
		// This constructor sets only the server-side field; the data parameter receives the value
		// on the server's first update.
		super.func_70105_a(1.0F, 0.25F);
		this.size = size;
	}

	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(SIZE, 1.0F);
	}

	@Override
	protected float func_70185_h() {
		// Returning 0 leaves vertical motion unchanged each tick, so the ball keeps the straight
		// path set by the velocity rescaling.
		return 0.0F;
	}

	/**
	 * Orders living entities nearest first by straight-line distance from this ball; an entity 3
	 * blocks away sorts before one 5 blocks away.
	 */
	private final Comparator<EntityLivingBase> distanceSort = new Comparator<EntityLivingBase>() {
		@Override
		public int compare(EntityLivingBase o1, EntityLivingBase o2) {
			Vec3d v3d = new Vec3d(o1.field_70165_t - field_70165_t, o1.field_70163_u - field_70163_u, o1.field_70161_v - field_70161_v);
			double dist1 = v3d.func_72433_c();
			v3d = new Vec3d(o2.field_70165_t - field_70165_t, o2.field_70163_u - field_70163_u, o2.field_70161_v - field_70161_v);
			double dist2 = v3d.func_72433_c();
			return Double.compare(dist1, dist2);
		}
	};

	float size = 1.0F;

	public float getSize() {
		// The server answers from its own field and the client from the synced parameter, so the
		// two agree only after the server has pushed the value during an update.
		if (!field_70170_p.field_72995_K)
			return this.size;
		else
			return this.field_70180_af.func_187225_a(SIZE);
	}

	@Override
	public void func_70030_z() {
		if (!field_70170_p.field_72995_K) {
			this.field_70180_af.func_187227_b(SIZE, this.size);

			// Normalizing and then scaling by 2 keeps the speed constant: a motion of (3, 0, 4),
			// which has length 5, becomes (1.2, 0, 1.6). A near-zero vector normalizes to zero,
			// which is how a stationary ball is detected and killed.
			Vec3d motion = new Vec3d(this.field_70159_w, this.field_70181_x, this.field_70179_y).func_72432_b().func_186678_a(2);
			this.field_70159_w = motion.field_72450_a;
			this.field_70181_x = motion.field_72448_b;
			this.field_70179_y = motion.field_72449_c;
			if (motion.func_72433_c() == 0) {
				this.func_70106_y();
			}
		}
		// Box edge from size: size 1 gives 0, size 2.5 gives 1.0 and size 4 gives 2.0. Only the
		// width is compared, and both dimensions are set when it differs.
		float size = (getSize() - 1) / 1.5f;
		if (this.field_70130_N != size) {
			super.func_70105_a(size, size);
		}
		super.func_70030_z();
	}

	public double interpolate(double val1, double val2, double progress) {
		// Linear blend between the two values: with val1 2, val2 6 and progress 0.25, the result
		// is 3.
		return val1 + ((val2 - val1) * progress);
	}

	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		// Saves getSize, which on the server is the size field.
		compound.func_74776_a("SIZE", getSize());
	}

	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		// A tag without SIZE keeps the current field value: 1, unless a constructor set something
		// else.
		if(compound.func_74764_b("SIZE")) {
			this.size = compound.func_74760_g("SIZE");
		}
	}

	int cooldown = 0;

	protected void func_70184_a(RayTraceResult result) {
		// Impact effects run only on the server; clients see the result through the entity's
		// removal and the target's state.
		if (!field_70170_p.field_72995_K) {
			if (result.field_72313_a == RayTraceResult.Type.ENTITY) {
				if (!(result.field_72308_g instanceof EntityLivingBase))
					return;
				if (result.field_72308_g == this.func_85052_h())
					return;
				EntityLivingBase elb = (EntityLivingBase) result.field_72308_g;
				// Knockback strength is size / 5, pushed along the negated horizontal motion, and
				// damage is size * 30; a size-2 ball gives 0.4 and 60.
				elb.func_70653_a(this, getSize() / 5f, -field_70159_w, -field_70179_y);
				elb.func_70097_a(DamageSource.func_188403_a(this, field_70192_c), getSize() * 30f);
			}
			if (result.field_72313_a == RayTraceResult.Type.BLOCK) {
				IBlockState ibs = field_70170_p.func_180495_p(result.func_178782_a());
				// A block that is not solid, or a solid one with no collision box, makes the
				// method return early so the ball flies on. Only a solid block with a box falls
				// through to removal.
				if (ibs.func_185904_a().func_76230_c()) {
					AxisAlignedBB blockBB = ibs.func_185890_d(field_70170_p, result.func_178782_a());
					if (blockBB == null)
						return;
				} else
					return;
			}
			// Reached after a living hit, a solid block with a box, or any other result type.
			this.func_70106_y();
		}
	}
}
