/*
 * Defines a shield item whose constructor sets its string IDs, the number 1000 and the creative
 * tab. Every stack reports EPIC rarity. On the client, registerModels binds the inventory model
 * and then tries to attach a custom renderer by reflection.
 */
package net.calvetia.infinityarmor;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemNetheriteShield extends ItemShield
{
	public ItemNetheriteShield()
	{
		this.func_77655_b("netherite_shield");
		this.setRegistryName("infinityarmor", "netherite_shield");
		this.func_77656_e(1000);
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
			// The register method is called with a null target, so it must be static; the renderer
			// class needs a public no-argument constructor for newInstance to work.
			m.invoke(null, this, Class.forName("net.calvetia.infinityarmor.RenderNatheriteShield").newInstance());
		}
		catch(Throwable ex)
		{
			// Any failure, including a missing renderer library class, only prints a stack trace,
			// so the item keeps the inventory model bound above.
			ex.printStackTrace();
		}
	}

	public ItemStack func_190903_i() 
	{
		ItemStack ret = new ItemStack(this);
		ret.func_77982_d(new NBTTagCompound());
		// New stacks start with a tag holding an empty list under "stones", so that key is present
		// from the start.
		ret.func_77978_p().func_74782_a("stones", new NBTTagList());
		return ret;
	}

	public String func_77653_i(ItemStack stack) 
	{
		// Appends ".name" to the key from func_77657_g and trims whitespace from the translated
		// text.
		return I18n.func_74838_a(this.func_77657_g(stack) + ".name").trim();
	}
}
