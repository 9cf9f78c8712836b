/*
 * Base for the mod's armor items: each piece registers under the infinityarmor namespace, derives
 * one fixed texture path from its name in the constructor, and asks the proxy for its model on
 * every render call. onModelRegister binds the inventory model, then uses reflection to attach a
 * renderer from an optional external library, choosing the renderer by whether the item is an
 * InfinityArmor. Any failure in that reflective step is only printed.
 */
package net.calvetia.infinityarmor;

import java.lang.reflect.Method;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class GenericInfinityArmor extends ItemArmor implements ISmartArmor{
	String name = "null";
	final String texture;
	public GenericInfinityArmor(ItemArmor.ArmorMaterial materialIn, EntityEquipmentSlot equipmentSlotIn, String name) {
		super(materialIn, 4, equipmentSlotIn);
		super.setRegistryName(new ResourceLocation("infinityarmor",name));
		super.func_77655_b(name);
		this.name = name;
		// Legs use layer 2 and other slots use layer 1. Example: "infinity_armor_legs" has its
		// last underscore at index 14, so the prefix "infinity_armor" becomes "infinityarmor" and
		// the path ends in "infinityarmor_layer_2.png".
		if(equipmentSlotIn == EntityEquipmentSlot.LEGS)
		texture="infinityarmor:textures/models/armor/" + name.substring(0, name.replace("upgrade", "").lastIndexOf("_")).replace("_", "") + "_layer_2.png";
		else texture="infinityarmor:textures/models/armor/" + name.substring(0, name.replace("upgrade", "").lastIndexOf("_")).replace("_", "") + "_layer_1.png";
	}

	/**
	 * Holds whatever the proxy returned last; it is passed back into the next applyArmor call and
	 * cast to ModelBiped.
	 */
	@SideOnly(Side.CLIENT)
	Object modelOverride;
	
	@Override
	@SideOnly(Side.CLIENT)
	public ModelBiped getArmorModel(EntityLivingBase entityLiving, ItemStack itemStack, EntityEquipmentSlot armorSlot, ModelBiped defaultModel)  
	{
		modelOverride = InfinityArmorMod.proxy.applyArmor(entityLiving, armorSlot, modelOverride, itemStack);
		return (ModelBiped) modelOverride;
	}
	
	@SideOnly(Side.CLIENT)
	void onModelRegister(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
		try {
			Method m = Class.forName("com.evilnotch.iitemrender.handlers.IItemRendererHandler").getMethod("register", Item.class,
					Class.forName("com.evilnotch.iitemrender.handlers.IItemRenderer"));
			// InfinityArmor items get RenderArmor and every other subclass gets RenderArmorNether;
			// both are loaded by name, so neither class is linked directly.
			if(this instanceof InfinityArmor){
				m.invoke(null, this, Class.forName("net.calvetia.infinityarmor.RenderArmor").newInstance());
			} else {
				m.invoke(null, this, Class.forName("net.calvetia.infinityarmor.RenderArmorNether").newInstance());
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type)
    {
		return texture;
    }
}
