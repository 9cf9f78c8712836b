/*
 * Infinity armor whose powers depend on gem names stored in a "stones" string list in the stack's
 * NBT. The static helpers read and edit that list, getArmorMaterial counts it to pick the base or
 * upgraded material for the piece's slot, and getAttributeModifiers turns that material into
 * health and custom attribute bonuses. onArmorTick and func_77663_a create the list on the server
 * and reset damage, while the tooltip methods show slotted and missing gems. Dropped stacks become
 * CustomEntityItem entities carrying the original motion.
 */
package net.calvetia.infinityarmor;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class InfinityArmor extends GenericInfinityArmor
{
    /**
     * Base material with durability factor 100, per-slot protection values, enchantability 25 and
     * toughness 4. IAU differs only in larger protection values; getArmorMaterial picks between
     * the two from the stone count.
     */
    static ArmorMaterial IA = EnumHelper.addArmorMaterial("infinity_armor", "infinity_armor",
					100, new int[]{15, 30, 40, 20}, 25, SoundEvents.field_187722_q, 4f);
	static ArmorMaterial IAU = EnumHelper.addArmorMaterial("infinity_armor_upgrade", "infinity_armor_upgrade", 
					100, new int[]{20, 35, 50, 25}, 25,SoundEvents.field_187722_q, 4f);
	// one fixed modifier UUID per armor slot
	public static final UUID[] ARMOR_MODIFIERS = new UUID[]{
		UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
		UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
		UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
		UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")
	};
    /**
     * Base pieces are always built with IA; for the head slot the name becomes
     * "infinity_armor_head".
     */
    public InfinityArmor(EntityEquipmentSlot equipmentSlotIn) {
		super(IA, equipmentSlotIn, "infinity_armor_"+ equipmentSlotIn.toString().toLowerCase() );
		func_77637_a(EventHandler.CTINFINITYARMOR);
	}
    
    @Override
    public int func_77612_l(){
    	return 0;
    }
    
    /**
     * The material comes from the caller, and the name gets an "upgrade_" prefix.
     */
    public InfinityArmor(ArmorMaterial am, EntityEquipmentSlot equipmentSlotIn){
    	super(am, equipmentSlotIn, "upgrade_infinity_armor_"+ equipmentSlotIn.toString().toLowerCase());
    	func_77637_a(EventHandler.CTINFINITYARMOR);
	}
    
    /**
     * The default stack already carries an empty stones list, so stone reads find zero gems rather
     * than no tag.
     */
    @Override
    public ItemStack func_190903_i() {
    	ItemStack ret = new ItemStack( this );
    	ret.func_77982_d( new NBTTagCompound() );
    	ret.func_77978_p().func_74782_a( "stones", new NBTTagList() );
		return ret;
	}
    
    
    /**
     * These attributes all default to 0. The ones bounded 0 to 1 serve as on/off switches, and the
     * rest span -1024 to 1024.
     */
    @SuppressWarnings("deprecation")
	public static final IAttribute JUMPAMOUNT =  new RangedAttribute(null, "jump_boost", 0.0D, -1024D , 1024D).func_111112_a(true);
	public static final IAttribute SATURATION =  new RangedAttribute(null, "saturation", 0.0D, -1024D , 1024D).func_111112_a(true);
	public static final IAttribute FREEZE =  new RangedAttribute(null, "freeze", 0.0D, 0 , 1D).func_111112_a(true);
	public static final IAttribute NIGHTVISION =  new RangedAttribute(null, "night_vision", 0.0D, 0 , 1D).func_111112_a(true);
	public static final IAttribute WATERBREATHING =  new RangedAttribute(null, "water_breathing", 0.0D, 0 , 1D).func_111112_a(true);
	public static final IAttribute STRENGTH =  new RangedAttribute(null, "strength", 0.0D, -1024D, 1024D).func_111112_a(true);
	public static final IAttribute KNOCKBACK =  new RangedAttribute(null, "knockback", 0.0D, -1024D, 1024D).func_111112_a(true);
	public static final IAttribute HUNGER =  new RangedAttribute(null, "neverhungry", 0.0D, 0, 1D).func_111112_a(true);
	public static final IAttribute GLIDE =  new RangedAttribute(null, "glide", 0.0D, 0, 1D).func_111112_a(true);
	public static final IAttribute FLY =  new RangedAttribute(null, "fly", 0.0D, 0, 1D).func_111112_a(true);
	public static final IAttribute FALLDAMAGE =  new RangedAttribute(null, "falldamage", 0.0D, -1024D, 1024D).func_111112_a(true);
	
	@Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot equipmentSlot, ItemStack stack){
		Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers( equipmentSlot, stack );
		// Bonuses apply only when the queried slot is this piece's own field_77881_a slot. Every
		// modifier below reuses ARMOR_MODIFIERS at that slot's func_188454_b index, so the four
		// pieces never share a UUID.
		if(equipmentSlot == field_77881_a) {
			if(getArmorMaterial(stack) == IA) {
				// Operation 0 adds a flat amount: +10 health with IA, +20 with IAU.
				multimap.put(SharedMonsterAttributes.field_111267_a.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Health modifier", 10D, 0));
			} else {
				multimap.put(SharedMonsterAttributes.field_111267_a.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Health modifier", 20D, 0));
			}
			// Only the upgraded material unlocks the extra switches and multipliers; the base
			// material keeps a smaller set per slot.
			switch(equipmentSlot) {
				case HEAD:
					multimap.put(NIGHTVISION.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Night Vision", 1D, 0));
					if(getArmorMaterial(stack) == IAU) {
						multimap.put(WATERBREATHING.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Water Breathing", 1D, 0));
					}
				break;
				case CHEST:
					if(getArmorMaterial(stack) == IAU) {
						// Operation 1 scales with the attribute's base value instead of adding a
						// flat amount.
						multimap.put(STRENGTH.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Strength", 3D, 1));
						multimap.put(KNOCKBACK.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Knockback", 2D, 1));
						multimap.put(HUNGER.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Infinite Hunger", 1D, 0));
					} else {
						multimap.put(STRENGTH.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Strength", 1D, 1));//compounds additively
					}
				break;
				case LEGS:
					multimap.put(SATURATION.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Saturation reduction", 2D, 0));
					if(getArmorMaterial(stack) == IAU){
						multimap.put(SharedMonsterAttributes.field_111263_d.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Walk speed multiplier", 0.5D, 1));
						multimap.put(EntityLivingBase.SWIM_SPEED.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Swim speed multiplier", 1.D, 1));
						multimap.put(JUMPAMOUNT.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Jump multiplier", 1D, 1));
						multimap.put(FREEZE.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Freeze Mobs", 1D, 0));
					} else {
						multimap.put(SharedMonsterAttributes.field_111263_d.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Walk speed modifier", 0.25D, 1));
					}
				break;
				case FEET:
					// Boots always get glide and a -1 fall damage multiplier; flight and the swim
					// bonus need the upgraded material.
					multimap.put(FALLDAMAGE.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Fall damage", -1D, 1));
					multimap.put(GLIDE.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Glide", 1D, 0));
					if(getArmorMaterial(stack) == IAU){ 
						multimap.put(EntityLivingBase.SWIM_SPEED.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "Swim speed multiplier", 2D, 1));
						multimap.put(FLY.func_111108_a(), new AttributeModifier(ARMOR_MODIFIERS[equipmentSlot.func_188454_b()], "fly", 1D, 0));
					}
				break;
				default:
			}
		}
		return multimap;
	} 
	
	@Override
	 public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack) {
		// Tag and list creation runs only when world.field_72995_K is false, but the damage reset
		// below runs on both sides every call.
		if(!world.field_72995_K){
			if( !itemStack.func_77942_o() ){itemStack.func_77982_d( new NBTTagCompound() );}
			if( !itemStack.func_77978_p().func_74764_b( "stones" ) ){
				itemStack.func_77978_p().func_74782_a( "stones", new NBTTagList() );
			}
		}
		setDamage(itemStack, 0 );
        super.onArmorTick( world, player, itemStack );
        
    }
	
	@Override
	 public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		// make sure the stone list exists on the server copy
		if(!worldIn.field_72995_K){
			if( !stack.func_77942_o() ){stack.func_77982_d( new NBTTagCompound() );}
			if( !stack.func_77978_p().func_74764_b( "stones" ) ){
				stack.func_77978_p().func_74782_a( "stones", new NBTTagList() );
			}
		}
		// Damage is forced back to 0 on every call, whichever side runs it.
		setDamage( stack , 0 );
        super.func_77663_a( stack, worldIn, entityIn, itemSlot, isSelected );
    }
	
	/**
	 * Chest and legs need two stones to upgrade, and head and boots need one. The count ignores
	 * which gems they are, so legs holding ["redgem", "bluegem"] return IAU, while ["redgem"]
	 * alone stays IA. The stack's item must be an InfinityArmor, or the cast throws.
	 */
	public ArmorMaterial getArmorMaterial(ItemStack is){
		List<String> stones = InfinityArmor.getStones(is);
		InfinityArmor item = (InfinityArmor) is.func_77973_b();
		switch(item.field_77881_a){
			case LEGS:
				if(stones.size() >= 2){
					return IAU;
				} else return IA;
			case HEAD:
				if(stones.size() >= 1) {
					return IAU;
				} else return IA;
			case CHEST:
				if(stones.size() >= 2){
					return IAU;
				} else return IA;
			case FEET:
				if(stones.size() >= 1) {
					return IAU;
				} else return IA;
			default:
				return IA;
		}
	}
	
	/**
	 * True once the stack has enough stones for its slot to reach IAU, not necessarily every gem
	 * listed by getMissingStones.
	 */
	public static boolean hasAllStone(ItemStack stack)
    {
    	return ((InfinityArmor)stack.func_77973_b()).getArmorMaterial(stack) == IAU;
    }

    /**
     * Matches case-insensitively; a stack without a tag or stones list reports false.
     */
    public static boolean hasStone(String name, ItemStack stack )
    {	
    	if( stack.func_77942_o() && stack.func_77978_p().func_74764_b( "stones" ) ){
    		NBTTagList ntl = (NBTTagList) stack.func_77978_p().func_74781_a( "stones" );
        	for( int i = 0; i < ntl.func_74745_c(); ++i ){
        		if( ntl.func_150307_f( i ).equalsIgnoreCase( name ) ){
        			return true;
        		}
        	}
    	}
    	return false;
    }
    
    /**
     * Creates the tag and list when absent, then appends the name unless an entry equal to it
     * ignoring case is already present.
     */
    public static void addStone(String name, ItemStack stack )
    {
    	if( !stack.func_77942_o() ){stack.func_77982_d( new NBTTagCompound() );}
    	if( !stack.func_77978_p().func_74764_b( "stones" ) ){
    		stack.func_77978_p().func_74782_a( "stones", new NBTTagList() );
    	}
    	NBTTagList ntl  = (NBTTagList) stack.func_77978_p().func_74781_a( "stones" );
    	for( int i = 0; i < ntl.func_74745_c(); ++i ){
    		if( ntl.func_150307_f( i ).equalsIgnoreCase( name ) ){
    			return;//already have that gem 
    		}
    	}
        ntl.func_74742_a( new NBTTagString( name ) );
    }

    /**
     * Acts only when the effective side is the server, and removes just the first case-insensitive
     * match.
     */
    public static void removeStone(String name, ItemStack stack ){	
    	if( FMLCommonHandler.instance().getEffectiveSide().isServer() && stack.func_77942_o() && stack.func_77978_p().func_74764_b( "stones" ) ){
    		NBTTagList ntl = (NBTTagList) stack.func_77978_p().func_74781_a( "stones" );
        	for( int i = 0; i < ntl.func_74745_c(); ++i ){
        		if( ntl.func_150307_f( i ).equalsIgnoreCase( name ) ){
        			ntl.func_74744_a(i);
        			return;
        		}
        	}
    	}
    }
    
    /**
     * Returns a new list in stored order, so editing it leaves the stack unchanged; the extraction
     * recipe relies on this order, since index 0 is the gem it removes. The list is empty when
     * there is no tag or stones list.
     */
    @Nonnull
    public static List<String> getStones( ItemStack stack )
    {
		List<String> ret = new ArrayList<>();
		if( stack.func_77942_o() && stack.func_77978_p().func_74764_b( "stones" ) )
		{
			NBTTagList ntl = (NBTTagList) stack.func_77978_p().func_74781_a( "stones" );
			for( int i = 0; i < ntl.func_74745_c(); ++i )
			{
				ret.add( ntl.func_150307_f( i ) );
			}
		}
		return ret;
	}

    /**
     * Uses exact lower-case matches, unlike hasStone, so a name such as "star" adds no line; lines
     * follow a fixed gem order, not the slotting order.
     */
    @Nonnull
	public List<String> getFriendlyStones( ItemStack stack )
	{
		List<String> ret = new ArrayList<>();
		List<String> stones = getStones( stack );
		if( stones.contains( "greengem" ) )
		{
			ret.add("§eSlotted: §2"+ I18n.func_74838_a( "item.greengem.name" ) );
		}
		if( stones.contains( "bluegem" ) )
		{
			ret.add("§eSlotted: §1"+ I18n.func_74838_a( "item.bluegem.name" ) );
		}
		if( stones.contains( "purplegem" ) )
		{
			ret.add("§eSlotted: §5"+ I18n.func_74838_a( "item.purplegem.name" ) );
		}
		if( stones.contains( "redgem" )  )
		{
			ret.add("§eSlotted: §4"+ I18n.func_74838_a( "item.redgem.name" ) );
		}
		if( stones.contains( "orangegem" ) )
		{
			ret.add("§eSlotted: §6"+ I18n.func_74838_a( "item.orangegem.name" ) );
		}
		return ret;
	}
	
	/**
	 * Reports each gem the slot expects but lacks: green for the head, blue and purple for the
	 * chest, red and orange for the legs. Boots accept any gem and only report when they have
	 * none.
	 */
	@Nonnull
	public List<String> getMissingStones( ItemStack stack )
	{
		List<String> ret = new ArrayList<>();
		List<String> stones = getStones( stack );
		if( field_77881_a == EntityEquipmentSlot.HEAD )
		{
			if( !stones.contains( "greengem" ) )
			{
				ret.add( "§4Missing: " + I18n.func_74838_a( "item.greengem.name" ) );
			}
		}
		else if( field_77881_a == EntityEquipmentSlot.CHEST )
		{
			if( !stones.contains( "bluegem" ) )
			{
				ret.add( "§4Missing: " + I18n.func_74838_a( "item.bluegem.name" ) );
			}
			if( !stones.contains( "purplegem" )  )
			{
				ret.add( "§4Missing: " + I18n.func_74838_a( "item.purplegem.name" ) );
			}
		}
		else if( field_77881_a == EntityEquipmentSlot.LEGS )
		{
			if( !stones.contains( "redgem" ) )
			{
				ret.add( "§4Missing: " + I18n.func_74838_a( "item.redgem.name" ) );
			}
			if( !stones.contains( "orangegem" ) )
			{
				ret.add( "§4Missing: " + I18n.func_74838_a( "item.orangegem.name" ) );
			}
		}
		else if( field_77881_a == EntityEquipmentSlot.FEET )
		{
			if(stones.isEmpty()){
				ret.add( "§4Missing: " + I18n.func_74838_a( "item.anygem.name" ) );
			}
		}
		return ret;
	}
    
    /**
     * The parent's lines come first, then the slotted gems, then the missing ones.
     */
    @Override
    public void func_77624_a(ItemStack stack, World worldIn,
			List<String> tooltip, ITooltipFlag flagIn) {
    	super.func_77624_a(stack, worldIn, tooltip, flagIn);
    	tooltip.addAll( getFriendlyStones( stack ) );
    	tooltip.addAll( getMissingStones( stack ) );
    }
    
    @Override
    public boolean func_77662_d() {
        return true;
    }
    
    /**
     * Tells the game to use createEntity instead of the default item entity when this stack is
     * dropped.
     */
    public boolean hasCustomEntity( ItemStack stack )
	{
		return true;
	}

	/**
	 * Spawns a CustomEntityItem at the location entity's field_70165_t, field_70163_u and
	 * field_70161_v values, then copies its three motion fields so the drop keeps its momentum.
	 */
	public Entity createEntity( World world, Entity location, ItemStack itemstack )
	{
		Entity ret = new CustomEntityItem( world, location.field_70165_t, location.field_70163_u, location.field_70161_v, itemstack );
		ret.field_70159_w = location.field_70159_w;
		ret.field_70181_x = location.field_70181_x;
		ret.field_70179_y = location.field_70179_y;
		return ret;
	}
}
