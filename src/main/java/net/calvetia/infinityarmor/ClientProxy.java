/*
 * Client-side proxy that adds model, key and renderer setup on top of the shared setup in
 * CommonProxy, and builds armor models for each equipment slot. init runs the common recipe and
 * entity registration first, then the client-only registration. getPlayer reads the local client
 * player. applyArmor receives its own earlier result back as _modelOverride, so each model's part
 * flags are set once and later calls only refresh the entity state and the current stack.
 */
package net.calvetia.infinityarmor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

import org.lwjgl.input.Keyboard;

public class ClientProxy extends CommonProxy {
	/**
	 * M is the default key. The binding is registered with the client in init, and the
	 * category string groups it in the controls list.
	 */
	static KeyBinding freeze = new KeyBinding("key.freeze", Keyboard.KEY_M, "key.categories.infinityarmor");

	@Override
	public void init() {
		// Runs the shared recipe and entity registration before the client-only steps below.
		super.init();
		ModelRegistry.register();

		// Without this registration the binding is not listed in the controls screen and receives
		// no key state.
		ClientRegistry.registerKeyBinding(freeze);

		RenderingRegistry.registerEntityRenderingHandler(EntityThrownShield.class, new RenderInfinityShield());
		RenderingRegistry.registerEntityRenderingHandler(EntityTridentBall.class, new RenderTridentBall());
	}

	@Override
	public void postInit() {

	}

	@Override
	public EntityPlayer getPlayer() {
		return Minecraft.func_71410_x().field_71439_g;
	}

	@Override
	public Object applyArmor(EntityLivingBase entityLivingBase, EntityEquipmentSlot armorSlot, Object _modelOverride, ItemStack itemStack) {
		// Items that are not InfinityArmor get ModelNetheriteArmor and InfinityArmor items get
		// ModelInfinityArmor; apart from the class the two branches match, so a change to part
		// visibility has to be made in both.
		if (!(itemStack.func_77973_b() instanceof InfinityArmor)) {
			// The cast assumes the cached object was built by this same branch; an object of the
			// other model class here would throw ClassCastException.
			ModelNetheriteArmor modelOverride = (ModelNetheriteArmor) _modelOverride;
			// Null means no model exists yet for this call site, so one is built and its part
			// flags are fixed. Each assignment sets one flag of a part to whether the slot matches
			// and the other flag to the opposite. For HEAD, field_78116_c gets true and false,
			// while the chest and leg parts get false and true. renderBoots is true only for FEET.
			if (modelOverride == null) {
				modelOverride = new ModelNetheriteArmor();
				modelOverride.field_78115_e.field_78807_k = !(modelOverride.field_78115_e.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST);
				modelOverride.field_178724_i.field_78807_k = !(modelOverride.field_178724_i.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST);
				modelOverride.field_178723_h.field_78807_k = !(modelOverride.field_178723_h.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST);
				modelOverride.field_78116_c.field_78807_k = !(modelOverride.field_78116_c.field_78806_j = armorSlot == EntityEquipmentSlot.HEAD);
				modelOverride.field_178722_k.field_78807_k = !(modelOverride.field_178722_k.field_78806_j = armorSlot == EntityEquipmentSlot.LEGS);
				modelOverride.field_178721_j.field_78807_k = !(modelOverride.field_178721_j.field_78806_j = armorSlot == EntityEquipmentSlot.LEGS);
				modelOverride.renderBoots = armorSlot == EntityEquipmentSlot.FEET;
			}
			// These fields are refreshed on every call, not just at creation, because a cached
			// model is passed back in on later calls and would otherwise keep the previous
			// entity's state and stack.
			modelOverride.field_78117_n = entityLivingBase.func_70093_af();
			modelOverride.field_78093_q = entityLivingBase.func_184218_aH();
			modelOverride.is = itemStack;
			return modelOverride;
		} else {
			ModelInfinityArmor modelOverride = (ModelInfinityArmor) _modelOverride;
			if (modelOverride == null) {
				modelOverride = new ModelInfinityArmor();
				modelOverride.field_78115_e.field_78807_k = !(modelOverride.field_78115_e.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST);
				modelOverride.field_178724_i.field_78807_k = !(modelOverride.field_178724_i.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST);
				modelOverride.field_178723_h.field_78807_k = !(modelOverride.field_178723_h.field_78806_j = armorSlot == EntityEquipmentSlot.CHEST);
				modelOverride.field_78116_c.field_78807_k = !(modelOverride.field_78116_c.field_78806_j = armorSlot == EntityEquipmentSlot.HEAD);
				modelOverride.field_178722_k.field_78807_k = !(modelOverride.field_178722_k.field_78806_j = armorSlot == EntityEquipmentSlot.LEGS);
				modelOverride.field_178721_j.field_78807_k = !(modelOverride.field_178721_j.field_78806_j = armorSlot == EntityEquipmentSlot.LEGS);
				modelOverride.renderBoots = armorSlot == EntityEquipmentSlot.FEET;
			}
			modelOverride.field_78117_n = entityLivingBase.func_70093_af();
			modelOverride.field_78093_q = entityLivingBase.func_184218_aH();
			modelOverride.is = itemStack;
			return modelOverride;
		}
	}
}
