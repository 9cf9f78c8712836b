/*
 * Defines the netherite armor item on top of GenericInfinityArmor, with its own armor material and
 * a per-stack list of stone names kept in the item's NBT under "stones". The stack factory and
 * both tick hooks create the compound and an empty "stones" list when they are missing. addStone
 * and removeStone edit that list only on the server side and match names case-insensitively, while
 * hasStone and getStones read it, the latter feeding the tooltip.
 */
package net.calvetia.infinityarmor;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class NetheriteArmor extends GenericInfinityArmor
{
	/**
	 * Created once at class load through Forge's EnumHelper: durability factor 100, per-slot
	 * reductions {9, 18, 24, 9}, enchantability 25, toughness 4.0.
	 */
	public static ItemArmor.ArmorMaterial NETHERITE = EnumHelper.addArmorMaterial("netherite", "netheritearmor", 100, new int[]{9, 18, 24, 9}, 25, SoundEvents.field_187722_q, 4.0F);
	
	public NetheriteArmor(EntityEquipmentSlot equipmentSlotIn)
	{
		// The name suffix is the slot's lowercased toString, e.g. a slot whose toString is HEAD
		// gives netherite_armor_head.
		super(NETHERITE, equipmentSlotIn, "netherite_armor_"+equipmentSlotIn.toString().toLowerCase());
		
		this.func_77637_a(EventHandler.CTINFINITYARMOR);
	}
	
	@Override
	public ItemStack func_190903_i()
	{
		// Built stacks already hold an empty "stones" list, so they read the same as stacks that
		// have ticked.
		ItemStack ret = new ItemStack(this);
		ret.func_77982_d(new NBTTagCompound());
		ret.func_77978_p().func_74782_a("stones", new NBTTagList());
		return ret;
	}
	
	@Override
	public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack)
	{
		// Skipped when world.field_72995_K is true; the missing compound and list are created
		// before super runs.
		if(!world.field_72995_K)
		{
			if(!itemStack.func_77942_o())
				itemStack.func_77982_d(new NBTTagCompound());
			if(!itemStack.func_77978_p().func_74764_b("stones"))
				itemStack.func_77978_p().func_74782_a("stones", new NBTTagList());
		}
		super.onArmorTick(world, player, itemStack);
	}
	
	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
	{
		// The same guard for stacks ticking in an inventory rather than worn, so unequipped stacks
		// gain the list too.
		if(!worldIn.field_72995_K)
		{
			if(!stack.func_77942_o())
				stack.func_77982_d(new NBTTagCompound());
			if(!stack.func_77978_p().func_74764_b("stones"))
				stack.func_77978_p().func_74782_a("stones", new NBTTagList());
		}
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}
	
	public static boolean hasStone(String name, ItemStack stack)
	{
		// Reads only, on either side; returns false when there is no compound or no "stones"
		// entry.
		if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("stones"))
		{
			NBTTagList ntl = (NBTTagList)stack.func_77978_p().func_74781_a("stones");
			for(int i=0; i<ntl.func_74745_c(); i++)
				if(ntl.func_150307_f(i).equalsIgnoreCase(name))
					return true;
		}
		return false;
	}
	public static void addStone(String name, ItemStack stack)
	{
		// Writes only when FMLCommonHandler reports the server as the effective side, and returns
		// without adding when the name is already present in any letter case.
		if(FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			if(!stack.func_77942_o())
				stack.func_77982_d(new NBTTagCompound());
			if(!stack.func_77978_p().func_74764_b("stones"))
				stack.func_77978_p().func_74782_a("stones", new NBTTagList());
			
			NBTTagList ntl = (NBTTagList)stack.func_77978_p().func_74781_a("stones");
			for(int i=0; i<ntl.func_74745_c(); i++)
				if(ntl.func_150307_f(i).equalsIgnoreCase(name))
					return;
			ntl.func_74742_a(new NBTTagString(name));
		}
	}
	public static void removeStone(String name, ItemStack stack)
	{
		// Removes only the first case-insensitive match, then returns; nothing happens on the
		// client side or when the list is missing.
		if(FMLCommonHandler.instance().getEffectiveSide().isServer())
		if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("stones"))
		{
			NBTTagList ntl = (NBTTagList)stack.func_77978_p().func_74781_a("stones");
			for(int i=0; i<ntl.func_74745_c(); i++)
				if(ntl.func_150307_f(i).equalsIgnoreCase(name))
				{
					ntl.func_74744_a(i);
					return;
				}
		}
	}
	
	@Nonnull
	public static List<String> getStones(ItemStack stack)
	{
		// Returns a new list, empty when the stack has no "stones" entry, so callers need no null
		// check.
		List<String> ret = new ArrayList<>();
		if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("stones"))
		{
			NBTTagList ntl = (NBTTagList)stack.func_77978_p().func_74781_a("stones");
			for(int i=0; i<ntl.func_74745_c(); i++)
				ret.add(ntl.func_150307_f(i));
		}
		return ret;
	}
	
	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn)
	{
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		// Stone names are appended after the lines super adds, one line per entry in stored order.
		tooltip.addAll(getStones(stack));
	}
	
	@Override
	public boolean func_77662_d()
	{
		return true;
	}
}
