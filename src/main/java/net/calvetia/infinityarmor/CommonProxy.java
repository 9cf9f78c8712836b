/*
 * Shared setup that runs on both sides. preinit puts event handler instances on the Forge event
 * bus, init registers crafting recipes and mod entities, and the remaining methods are server
 * defaults that ClientProxy overrides. Most recipes come in pairs built from items in static
 * fields of EventHandler: a slotting recipe whose output is the item with one stone name appended
 * to its "stones" list, and an extract recipe that gives a gem back. init depends on those
 * EventHandler items already existing, and it is meant to run once, since a second run would
 * repeat recipe names and keep counting entity ids upward.
 */
package net.calvetia.infinityarmor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.calvetia.infinityarmor.sound.InfinitySoundEvents;

public class CommonProxy {
	/**
	 * Counter for mod entity ids. Each registerModEntity call in init uses the current value and
	 * then increments it, so the three entities get 0, 1 and 2 in registration order.
	 */
	int entityID = 0;

	/**
	 * Public mutable static flag, shared across the program; nothing in this class sets or reads
	 * it.
	 */
	public static boolean skipNextSound = false;

	public void preinit() {
		// Instances are registered rather than classes, so their non-static subscriber methods
		// receive events; this happens in pre-initialization, before init builds recipes.
		MinecraftForge.EVENT_BUS.register(new EventHandler());
		MinecraftForge.EVENT_BUS.register(new InfinitySoundEvents());
	}

	public void init() {

		ItemStack stack;
		// The output stack comes from its own func_190903_i call, separate from the call that
		// supplies the plain input, and its tag is then changed in place. The cast and append need
		// the tag to hold a list under "stones": a missing tag or key throws NullPointerException,
		// and a value that is not a list throws ClassCastException.
		stack = EventHandler.infinity_armor_chest.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("Purplegem"));
		// ArmorSlottingSmartRecipe receives the registry name, the stack with the stone already
		// listed, an unmodified stack of the same item, and the gem stack. Every name must be
		// unique in the RECIPES registry; the suffixes "is" and "b" keep the shield and feet
		// variants of the same gem apart.
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartpurplegem"), stack, EventHandler.infinity_armor_chest.func_190903_i(), new ItemStack(EventHandler.purplegem)));
		stack = EventHandler.infinity_armor_chest.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("BlueGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartbluegem"), stack, EventHandler.infinity_armor_chest.func_190903_i(), new ItemStack(EventHandler.bluegem)));
		stack = EventHandler.infinity_armor_chest.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("RainbowGems"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartrainbowgems"), stack, EventHandler.infinity_armor_chest.func_190903_i(), new ItemStack(EventHandler.rainbowgems)));

		// The head accepts one gem and the legs two. By comparison, the chest accepts three, the
		// shield six, and the feet five.
		stack = EventHandler.infinity_armor_head.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("GreenGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartgreengem"), stack, EventHandler.infinity_armor_head.func_190903_i(), new ItemStack(EventHandler.greengem)));

		stack = EventHandler.infinity_armor_legs.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("RedGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartredgem"), stack, EventHandler.infinity_armor_legs.func_190903_i(), new ItemStack(EventHandler.redgem)));

		stack = EventHandler.infinity_armor_legs.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("OrangeGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartorangegem"), stack, EventHandler.infinity_armor_legs.func_190903_i(), new ItemStack(EventHandler.orangegem)));

		// The shield recipes repeat the same pattern for six gems. Each one appends a single name
		// to a new shield stack.
		stack = EventHandler.infinity_shield.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("BlueGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartbluegemis"), stack, EventHandler.infinity_shield.func_190903_i(), new ItemStack(EventHandler.bluegem)));

		stack = EventHandler.infinity_shield.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("PurpleGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartpurplegemis"), stack, EventHandler.infinity_shield.func_190903_i(), new ItemStack(EventHandler.purplegem)));

		stack = EventHandler.infinity_shield.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("GreenGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartgreengemis"), stack, EventHandler.infinity_shield.func_190903_i(), new ItemStack(EventHandler.greengem)));

		stack = EventHandler.infinity_shield.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("RedGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartredgemis"), stack, EventHandler.infinity_shield.func_190903_i(), new ItemStack(EventHandler.redgem)));

		stack = EventHandler.infinity_shield.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("OrangeGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartorangegemis"), stack, EventHandler.infinity_shield.func_190903_i(), new ItemStack(EventHandler.orangegem)));

		stack = EventHandler.infinity_shield.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("YellowGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartyellowgemis"), stack, EventHandler.infinity_shield.func_190903_i(), new ItemStack(EventHandler.yellowgem)));

		stack = EventHandler.infinity_armor_feet.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("Purplegem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartpurplegemb"), stack, EventHandler.infinity_armor_feet.func_190903_i(), new ItemStack(EventHandler.purplegem)));
		stack = EventHandler.infinity_armor_feet.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("BlueGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartbluegemb"), stack, EventHandler.infinity_armor_feet.func_190903_i(), new ItemStack(EventHandler.bluegem)));
		stack = EventHandler.infinity_armor_feet.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("GreenGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartgreengemb"), stack, EventHandler.infinity_armor_feet.func_190903_i(), new ItemStack(EventHandler.greengem)));
		stack = EventHandler.infinity_armor_feet.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("RedGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartredgemb"), stack, EventHandler.infinity_armor_feet.func_190903_i(), new ItemStack(EventHandler.redgem)));
		stack = EventHandler.infinity_armor_feet.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("OrangeGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartorangegemb"), stack, EventHandler.infinity_armor_feet.func_190903_i(), new ItemStack(EventHandler.orangegem)));

		// Extract recipes receive the registry name, the gem that comes out and the item it is
		// taken from. Each one pairs one gem with one item type: blue with chest, green with head,
		// red with legs, orange with feet, chaos with trident and yellow with shield.
		ForgeRegistries.RECIPES.register(new GemExtractSmartRecipe(new ResourceLocation("infinityarmor", "iasmartextractblue"), new ItemStack(EventHandler.bluegem), EventHandler.infinity_armor_chest.func_190903_i()));
		ForgeRegistries.RECIPES.register(new GemExtractSmartRecipe(new ResourceLocation("infinityarmor", "iasmartextractgreen"), new ItemStack(EventHandler.greengem), EventHandler.infinity_armor_head.func_190903_i()));
		ForgeRegistries.RECIPES.register(new GemExtractSmartRecipe(new ResourceLocation("infinityarmor", "iasmartextractred"), new ItemStack(EventHandler.redgem), EventHandler.infinity_armor_legs.func_190903_i()));
		ForgeRegistries.RECIPES.register(new GemExtractSmartRecipe(new ResourceLocation("infinityarmor", "iasmartextractorange"), new ItemStack(EventHandler.orangegem), EventHandler.infinity_armor_feet.func_190903_i()));
		ForgeRegistries.RECIPES.register(new GemExtractSmartRecipe(new ResourceLocation("infinityarmor", "iasmartextractchaos"), new ItemStack(EventHandler.chaosgem), EventHandler.infinity_trident.func_190903_i()));
		ForgeRegistries.RECIPES.register(new GemExtractSmartRecipe(new ResourceLocation("infinityarmor", "iasmartextractyellowis"), new ItemStack(EventHandler.yellowgem), EventHandler.infinity_shield.func_190903_i()));

		// The netherite chest follows the same slot-and-extract pairing, using a vanilla item that
		// is recorded in its list as Star.
		stack = EventHandler.netherite_armor_chest.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("Star"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartstar"), stack, EventHandler.netherite_armor_chest.func_190903_i(), new ItemStack(Items.field_151156_bN)));
		ForgeRegistries.RECIPES.register(new GemExtractSmartRecipe(new ResourceLocation("infinityarmor", "iasmartextractstar"), new ItemStack(Items.field_151156_bN), EventHandler.netherite_armor_chest.func_190903_i()));

		stack = EventHandler.infinity_trident.func_190903_i();
		((NBTTagList) stack.func_77978_p().func_74781_a("stones")).func_74742_a(new NBTTagString("ChaosGem"));
		ForgeRegistries.RECIPES.register(new ArmorSlottingSmartRecipe(new ResourceLocation("infinityarmor", "iasmartchaosgem"), stack, EventHandler.infinity_trident.func_190903_i(), new ItemStack(EventHandler.chaosgem)));

		// The charged purple gem is the recipe result. setCharged changes this stack, so the
		// uncharged ingredient comes from its own func_190903_i call.
		stack = EventHandler.purplegem.func_190903_i();
		EventHandler.purplegem.setCharged(stack);
		// Shapeless: the four vanilla items plus an uncharged purple gem, placed anywhere in the
		// grid, yield the charged gem.
		ForgeRegistries.RECIPES.register(new ShapelessRecipe(new ResourceLocation("infinityarmor", "chargepowergem"), stack, new ItemStack(Items.field_151016_H), new ItemStack(Items.field_151079_bi), new ItemStack(Items.field_151072_bj), new ItemStack(Items.field_151156_bN), EventHandler.purplegem.func_190903_i()));

		// After the id come the mod instance, a tracking range of 80, an update frequency of 1 and
		// velocity updates turned on. Because ids come from entityID, inserting or reordering a
		// registration shifts the ids of every later entity.
		EntityRegistry.registerModEntity(new ResourceLocation("infinityarmor:CustomEntityItem"), CustomEntityItem.class, "Infinity Item", entityID++, InfinityArmorMod.instance, 80, 1, true);
		EntityRegistry.registerModEntity(new ResourceLocation("infinityarmor:EntityThrownShield"), EntityThrownShield.class, "Thrown Shield", entityID++, InfinityArmorMod.instance, 80, 1, true);
		EntityRegistry.registerModEntity(new ResourceLocation("infinityarmor:EntityTridentBall"), EntityTridentBall.class, "Trident Ball", entityID++, InfinityArmorMod.instance, 80, 1, true);
	}

	public void postInit() {

	}

	/**
	 * Returns null on this side, and ClientProxy returns the local player, so callers that can run
	 * without a client must handle null.
	 */
	public EntityPlayer getPlayer() {
		return null;
	}

	/**
	 * No armor model exists on this side, so null is returned; ClientProxy supplies the real
	 * model.
	 */
	public Object applyArmor(EntityLivingBase entityLiving, EntityEquipmentSlot armorSlot, Object modelOverride, ItemStack itemStack) { return null; }
}
