// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item>
{
    protected static final UUID field_111210_e = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID field_185050_h = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    /**
     * Starts empty, unlike the game, whose item constructor registers the lefthanded and cooldown
     * getters.
     */
    private final Map<ResourceLocation, IItemPropertyGetter> properties = new HashMap<>();
    private CreativeTabs tab;
    private String unlocalizedName = "";
    private int maxDamage;
    protected int field_77777_bU = 64;
    protected boolean canRepair = true;

    public static class ToolMaterial
    {
        public static final ToolMaterial DIAMOND = new ToolMaterial("DIAMOND", 3, 1561, 8.0F, 3.0F, 10);
        private final String name;
        private final int harvestLevel, maxUses, enchantability;
        private final float efficiency, damage;

        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability)
        {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damage = damage;
            this.enchantability = enchantability;
        }

        public int func_77997_a() { return maxUses; }
        public float func_78000_c() { return damage; }
        @Override public String toString() { return name; }
    }

    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77657_g(ItemStack stack) { return func_77658_a(); }
    public String func_77653_i(ItemStack stack) { return I18n.func_74838_a(func_77657_g(stack) + ".name").trim(); }
    public Item func_77637_a(CreativeTabs tab) { this.tab = tab; return this; }
    public CreativeTabs func_77640_w() { return tab; }
    /**
     * Also forces a stack size of 1 and adds no property getters, unlike the game, whose
     * setMaxDamage sets only the durability and, above zero, registers the damaged and damage
     * getters.
     */
    public Item func_77656_e(int max) { maxDamage = max; field_77777_bU = 1; return this; }
    public int func_77612_l() { return maxDamage; }
    /**
     * Ignores subtypes, unlike the game, which also needs either no subtypes or a stack size of 1.
     */
    public boolean func_77645_m() { return func_77612_l() > 0; }
    public boolean func_82788_x() { return canRepair && func_77645_m(); }
    public int getDamage(ItemStack stack) { return stack.damage; }
    public void setDamage(ItemStack stack, int damage) { stack.damage = Math.max(0, damage); }
    public boolean isDamaged(ItemStack stack) { return getDamage(stack) > 0; }
    /**
     * Always common, unlike the game, which makes enchanted stacks rare.
     */
    public EnumRarity func_77613_e(ItemStack stack) { return EnumRarity.COMMON; }
    public ItemStack func_190903_i() { return new ItemStack(this); }
    /**
     * Always false, unlike the game, which returns the item's full-3D flag.
     */
    public boolean func_77662_d() { return false; }

    /** isInCreativeTab: its own tab, and the search tab for any item in a tab */
    protected boolean func_194125_a(CreativeTabs target) { return tab != null && (target == tab || target == CreativeTabs.field_78027_g); }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items)
    {
        if (func_194125_a(tab)) items.add(new ItemStack(this));
    }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {}
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {}
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { return new ActionResult<>(EnumActionResult.PASS, player.func_184586_b(hand)); }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }
    public int func_77626_a(ItemStack stack) { return 0; }
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {}
    public void onUsingTick(ItemStack stack, EntityLivingBase entity, int count) {}
    public boolean onEntitySwing(EntityLivingBase entity, ItemStack stack) { return false; }
    public boolean onLeftClickEntity(ItemStack stack, EntityPlayer player, Entity entity) { return false; }
    public boolean onEntityItemUpdate(EntityItem entityItem) { return false; }
    public boolean hasCustomEntity(ItemStack stack) { return false; }
    public Entity createEntity(World world, Entity location, ItemStack stack) { return null; }
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {}
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, ModelBiped defaultModel) { return null; }
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) { return null; }
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.field_77351_y.test(this); }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return !oldStack.equals(newStack) || slotChanged; }
    /**
     * Always true, unlike the game, which returns false for swords.
     */
    public boolean canDestroyBlockInCreative(World world, BlockPos pos, ItemStack stack, EntityPlayer player) { return true; }

    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) { return HashMultimap.create(); }
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) { return func_111205_h(slot); }

    public final void func_185043_a(ResourceLocation key, IItemPropertyGetter getter) { properties.put(key, getter); }
    public IItemPropertyGetter func_185045_a(ResourceLocation key) { return properties.get(key); }

    @Override public String toString() { return String.valueOf(getRegistryName()); }
}
