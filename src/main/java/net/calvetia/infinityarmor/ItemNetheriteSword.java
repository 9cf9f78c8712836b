/*
 * Defines a sword item built on a custom tool material. Every stack reports EPIC rarity. It uses
 * the same client-side model and reflective renderer registration as the shield, with its own
 * renderer class.
 */
package net.calvetia.infinityarmor;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemNetheriteSword extends ItemSword 
{
	/**
	 * Forge's addToolMaterial takes name, harvest level, max uses, efficiency, damage and
	 * enchantability in that order; being static, the material is added once when the class loads
	 * and shared by every sword.
	 */
	static Item.ToolMaterial NETHERITE = EnumHelper.addToolMaterial("nethrite", 4, 3000, 15.0F, 5.0F, 30);
	
	public ItemNetheriteSword()
	{
		super(NETHERITE);
		this.func_77655_b("netherite_sword");
		this.setRegistryName("infinityarmor", "netherite_sword");
		this.func_77637_a(EventHandler.CTINFINITYARMOR);
	}
	
	@Override
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.EPIC;
    }
	
	@SideOnly(Side.CLIENT)
	public void registerModels() 
	{        
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	
		try 
		{
			Method m = Class.forName("com.evilnotch.iitemrender.handlers.IItemRendererHandler").getMethod("register", Item.class, Class.forName("com.evilnotch.iitemrender.handlers.IItemRenderer")); 
			m.invoke(null, this, Class.forName("net.calvetia.infinityarmor.RenderNatheriteSword").newInstance());
		}
		catch(Throwable ex)
		{
			// Failures such as an absent renderer library are only printed, leaving the inventory
			// model bound above in place.
			ex.printStackTrace();
		}
	}
}
