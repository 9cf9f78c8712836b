/*
 * Defines an epic-rarity shield whose attack stats scale with how many of six named gems are
 * stored on the stack, and which can be thrown or charged. getMissingStones drives both the
 * tooltip and the damage and speed modifiers, so the six names it checks define the whole
 * progression. Left-clicking a living entity records it in cachedHits, and the per-tick update
 * clears that map. onEntitySwing throws the shield only when no hit has been recorded since the
 * last update. A right-click block counts as charged after 100 held ticks, a threshold shared by
 * the update, release and isBlock methods.
 */
package net.calvetia.infinityarmor;

import com.google.common.collect.Multimap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.calvetia.infinityarmor.sound.InfinitySoundEvents;

public class ItemInfinityShield extends ItemShield implements ISmartArmor {
	/**
	 * Sets the translation key and registry name to the same id, a durability of 1000 and the
	 * mod's creative tab; the damage overrides below still report the stack as undamaged.
	 */
	public ItemInfinityShield() {
		super.func_77655_b("infinity_shield");
		super.setRegistryName("infinityarmor", "infinity_shield");
		super.func_77656_e(1000);
		super.func_77637_a(EventHandler.CTINFINITYARMOR);
	}

	/**
	 * Holds the last living entity each stack struck; an entry lasts only until that stack's next
	 * update tick removes it, and the synchronized wrapper makes each single put, remove or lookup
	 * atomic.
	 */
	private final Map<ItemStack, EntityLivingBase> cachedHits = Collections.synchronizedMap(new HashMap<>());

	/**
	 * Renderer created reflectively in registerModels; it stays unset when that renderer class
	 * cannot be loaded.
	 */
	@SideOnly(Side.CLIENT)
	public static Object renderObject;

	@Override
	public EnumRarity func_77613_e(ItemStack stack) {
		return EnumRarity.EPIC;
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		return I18n.func_74838_a(this.func_77657_g(stack) + ".name").trim();
	}

	/**
	 * Registers the inventory model first, so it is in place even if the optional renderer hookup
	 * fails. The renderer is then created and passed to an external handler's static register
	 * method through reflection, and each reflective failure is caught and ignored, so the item
	 * works without that library.
	 */
	@SideOnly(Side.CLIENT)
	public void registerModels() {
		ModelLoader.setCustomModelResourceLocation(this, 0,
				new ModelResourceLocation(getRegistryName(), "inventory"));
		try {
			// Assigned before the handler lookup, so renderObject can hold an instance even when
			// the handler is missing and registration never happens.
			ItemInfinityShield.renderObject = Class.forName("net.calvetia.infinityarmor.RenderInfinityShield").newInstance();
			Method m = Class.forName("com.evilnotch.iitemrender.handlers.IItemRendererHandler").getMethod("register", Item.class, Class.forName("com.evilnotch.iitemrender.handlers.IItemRenderer"));
			m.invoke(null, this, ItemInfinityShield.renderObject);
		} catch (ClassNotFoundException | IllegalAccessException | IllegalArgumentException | InstantiationException
				| NoSuchMethodException | SecurityException | InvocationTargetException e) {
			// eh the class probably wasn't found if these throw
		}
	}

	/**
	 * Accepts an enchantment if either of two vanilla items would take it on a fresh stack at the
	 * table, and otherwise falls back to the shield's own rule, so the allowed set is the union of
	 * all three.
	 */
	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		if (Items.field_185159_cQ.canApplyAtEnchantingTable(new ItemStack(Items.field_185159_cQ), enchantment))
			return true;
		if (Items.field_151048_u.canApplyAtEnchantingTable(new ItemStack(Items.field_151048_u), enchantment))
			return true;
		return super.canApplyAtEnchantingTable(stack, enchantment);
	}

	/**
	 * Adds additive damage and speed modifiers in the main hand, scaled linearly by the fraction
	 * of the six gems present. With two missing, t = 4/6 gives damage 5 + 35 × 4/6 ≈ 28.3 and
	 * speed -3.2 + 1.2 × 4/6 = -2.4. All six give 40 and -2.0, and none gives 5 and -3.2.
	 */
	public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
		Multimap<String, AttributeModifier> ret = func_111205_h(slot);
		if (slot == EntityEquipmentSlot.MAINHAND) {
			ret.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier",
					interpolate(5.0, 40.0, (6 - getMissingStones(stack).size()) / 6.0), 0));
			ret.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier",
					interpolate(-3.2, -2.0, (6 - getMissingStones(stack).size()) / 6.0), 0));
		}
		return ret;
	}

	/**
	 * A t of 0 gives start and 1 gives end; t is not clamped, but the caller only passes values
	 * from 0 to 1.
	 */
	private double interpolate(double start, double end, double t) {
		return start + ((end - start) * t);
	}

	/**
	 * Builds one line per slotted gem in a fixed order (green, blue, purple, red, orange, yellow),
	 * using § formatting codes for a yellow prefix and a per-gem colour; names other than these
	 * six are ignored.
	 */
	@Nonnull
	public List<String> getFriendlyStones(ItemStack stack) {
		List<String> ret = new ArrayList<>();
		List<String> stones = InfinityArmor.getStones(stack);

		// green
		if (stones.contains("greengem"))
			ret.add("§e" + "Slotted: " + "§2" + I18n.func_74838_a("item.greengem.name"));

		// blue
		if (stones.contains("bluegem"))
			ret.add("§e" + "Slotted: " + "§1" + I18n.func_74838_a("item.bluegem.name"));

		// purple
		if (stones.contains("purplegem"))
			ret.add("§e" + "Slotted: " + "§5" + I18n.func_74838_a("item.purplegem.name"));

		// red
		if (stones.contains("redgem"))
			ret.add("§e" + "Slotted: " + "§4" + I18n.func_74838_a("item.redgem.name"));

		// orange
		if (stones.contains("orangegem"))
			ret.add("§e" + "Slotted: " + "§6" + I18n.func_74838_a("item.orangegem.name"));

		// yellow
		if (stones.contains("yellowgem"))
			ret.add("§e" + "Slotted: " + "§e" + I18n.func_74838_a("item.yellowgem.name"));

		return ret;

	}

	// tooltip helper method
	@Nonnull
	public List<String> getMissingStones(ItemStack stack) {
		// Checks the same six names as getFriendlyStones, so the two lists together always hold
		// six lines; this list's size is the missing count used by getAttributeModifiers.
		List<String> ret = new ArrayList<>();
		List<String> stones = InfinityArmor.getStones(stack);
		// green
		if (!stones.contains("greengem"))
			ret.add("§4" + "Missing: " + I18n.func_74838_a("item.greengem.name"));

		// blue
		if (!stones.contains("bluegem"))
			ret.add("§4" + "Missing: " + I18n.func_74838_a("item.bluegem.name"));

		// purple
		if (!stones.contains("purplegem"))
			ret.add("§4" + "Missing: " + I18n.func_74838_a("item.purplegem.name"));

		// red
		if (!stones.contains("redgem"))
			ret.add("§4" + "Missing: " + I18n.func_74838_a("item.redgem.name"));

		// orange
		if (!stones.contains("orangegem"))
			ret.add("§4" + "Missing: " + I18n.func_74838_a("item.orangegem.name"));

		// yellow
		if (!stones.contains("yellowgem"))
			ret.add("§4" + "Missing: " + I18n.func_74838_a("item.yellowgem.name"));

		return ret;

	}

	@Override
	// generates a new shield with an empty stones list.
	public ItemStack func_190903_i() {
		ItemStack ret = new ItemStack(this);
		ret.func_77982_d(new NBTTagCompound());
		ret.func_77978_p().func_74782_a("stones", new NBTTagList());
		return ret;
	}

	/**
	 * Slotted lines come before missing lines, after whatever the base shield adds.
	 */
	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		tooltip.addAll(getFriendlyStones(stack));
		tooltip.addAll(getMissingStones(stack));
	}

	@Override
	public boolean hasCustomEntity(ItemStack stack) {
		return true;
	}

	// drops as a custom item entity that keeps the original motion.
	@Override
	public Entity createEntity(World world, Entity location, ItemStack itemstack) {
		Entity ret = new CustomEntityItem(world, location.field_70165_t, location.field_70163_u, location.field_70161_v, itemstack);
		ret.field_70159_w = location.field_70159_w;
		ret.field_70181_x = location.field_70181_x;
		ret.field_70179_y = location.field_70179_y;
		return ret;
	}

	/**
	 * returns a list of items with the same ID, but different meta (eg: dye returns
	 * 16 items)
	 */
	@Override
	public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
		super.func_150895_a(tab, items);
		// After the base entries, adds a stack holding all six gems, but only when the requested
		// tab is this item's tab.
		if (func_194125_a(tab)) {
			ItemStack charged = this.func_190903_i();

			InfinityArmor.addStone("greengem", charged);
			InfinityArmor.addStone("bluegem", charged);
			InfinityArmor.addStone("purplegem", charged);
			InfinityArmor.addStone("redgem", charged);
			InfinityArmor.addStone("orangegem", charged);
			InfinityArmor.addStone("yellowgem", charged);
			items.add(charged);
		}
	}

	/**
	 * Reports the item as not damageable; together with getDamage returning 0 and isDamaged
	 * returning false, the stack never shows wear.
	 */
	@Override
	public boolean func_77645_m() {
		return false;
	}

	@Override
	public int getDamage(ItemStack stack) {
		return 0;
	}

	@Override
	public boolean isDamaged(ItemStack stack) {
		return false;
	}

	@Override
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return false;
	}

	/**
	 * True only when the player's active item is this exact stack instance and it has been held at
	 * least 100 ticks. Held ticks are the maximum use duration minus the remaining count, so 120
	 * held ticks passes.
	 */
	@SuppressWarnings("unused")
	public boolean isBlockCharged(EntityPlayer player, ItemStack is) {
		if (player.func_184607_cu() == is) {

			return is.func_77988_m() - player.func_184605_cv() >= 100;

		} else {
			return false;
		}
	}

	/**
	 * Same test with the opposite threshold, so 40 held ticks gives true; both methods are false
	 * when another stack is in use, so at most one of them is true.
	 */
	@SuppressWarnings("unused")
	public boolean isBlockCharging(EntityPlayer player, ItemStack is) {
		if (player.func_184607_cu() == is) {
			return is.func_77988_m() - player.func_184605_cv() < 100;

		} else {
			return false;
		}

	}

	// custom events
	public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) {
		// a swing that hit no entity this tick throws the shield from the main hand
		if (entity.func_184586_b(EnumHand.MAIN_HAND) == stack && !cachedHits.containsKey(stack)) {

			// The projectile is spawned and the hand emptied only on the server; on the client
			// this method changes nothing.
			if (!entity.field_70170_p.field_72995_K) {
				EntityThrownShield thrown = new EntityThrownShield(entity.field_70170_p, entity, stack);
				Vec3d look = entity.func_70040_Z().func_72432_b();
				thrown.func_70186_c(look.field_72450_a, look.field_72448_b, look.field_72449_c, 1F, 0.0F);
				entity.field_70170_p.func_72838_d(thrown);
				// Emptying the main hand leaves the shield only in the thrown entity, which was
				// given this stack.
				entity.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);

			}
		}
		return true;

	}

	@Override
	public boolean func_82788_x() {
		return false;
	}

	@Override
	public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) {
		return false;
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) {
		// Records only living targets, so the swing that follows in the same tick counts as an
		// attack rather than a throw; hitting a non-living entity still allows a throw.
		if (entity instanceof EntityLivingBase) {
			cachedHits.put(stack, (EntityLivingBase) entity);
		}
		return super.onLeftClickEntity(stack, player, entity);
	}

	@Override
	public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
		// what to do when done using (lifting mouse/releasing the right click)
		super.func_77615_a(stack, worldIn, entityLiving, timeLeft);

		// Sounds play only on the client: the charge loop started by the update tick is stopped,
		// then a release before 100 held ticks (for example 80) plays chargefail, otherwise
		// chargecancel.
		if (worldIn.field_72995_K) {
			InfinityArmorMod.soundProxy.stopSound(entityLiving, InfinitySoundEvents.shieldcharge);
			if (stack.func_77988_m() - timeLeft < 100) {
				InfinityArmorMod.soundProxy.playPositionalSound(entityLiving, InfinitySoundEvents.chargefail);
			} else {
				InfinityArmorMod.soundProxy.playPositionalSound(entityLiving, InfinitySoundEvents.chargecancel);
			}
		}
	}

	Map<String, Object> soundMap = new HashMap<>();

	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		// Clearing first ends the one-tick window in which a recorded hit blocks a throw.
		cachedHits.remove(stack);
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
		if(worldIn.field_72995_K && entityIn instanceof EntityPlayer) {
			EntityPlayer player = ((EntityPlayer)entityIn);
			if(player.func_184607_cu() == stack) {
				// Held ticks equal exactly 1 on the first using tick, which starts the looping
				// charge sound, and exactly 100 when the charge completes; the equality tests make
				// each sound start once per draw.
				if(stack.func_77988_m() - player.func_184605_cv() == 1) {
					InfinityArmorMod.soundProxy.playMovingSound(entityIn, InfinitySoundEvents.shieldcharge);
				}
				else if(stack.func_77988_m() - player.func_184605_cv() == 100) {
					InfinityArmorMod.soundProxy.playPositionalSound(entityIn, InfinitySoundEvents.chargesuccess);
				}
			}
		}
	}

}
