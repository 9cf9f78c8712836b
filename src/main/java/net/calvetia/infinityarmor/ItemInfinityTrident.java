/*
 * Defines an epic-rarity trident, built on the sword, that is drawn back like a bow; its behaviour
 * depends on whether "chaosgem" is stored on the stack. Releasing from the main hand with any
 * stone stored either dashes the wielder forward after a short draw or fires an EntityTridentBall
 * from the server after a longer one. With the chaos stone, each swing damages and knocks back
 * living entities in a box in front of the wielder, and the main-hand damage modifier is 32
 * instead of 8. The inventory update keeps resetting damage to zero.
 */
package net.calvetia.infinityarmor;

import com.google.common.collect.Multimap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumAction;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.calvetia.infinityarmor.sound.InfinitySoundEvents;

public class ItemInfinityTrident extends ItemSword implements ISmartArmor {
    /**
     * Tool material handed to the sword constructor; its arguments follow Forge's addToolMaterial
     * order: harvest level, uses, efficiency, damage, enchantability.
     */
    static ToolMaterial IA = EnumHelper.addToolMaterial("infinity", 4, 3000, 15F, 5F, 30);

    public ItemInfinityTrident() {
        super(IA);
        this.func_77655_b("infinity_trident");
        this.setRegistryName("infinityarmor", "infinity_trident");
        // Registers a "pulling" property for the model: 1 while the given entity is using this
        // exact stack, and 0 otherwise, including when no entity is given.
        this.func_185043_a(new ResourceLocation("pulling"), new IItemPropertyGetter() {
            @SideOnly(Side.CLIENT)
            public float func_185085_a(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entityIn) {

                if (entityIn != null) {
                    return entityIn.func_184587_cr() && entityIn.func_184607_cu() == stack ? 1.0F : 0.0F;
                }
                return entityIn != null && entityIn.func_184587_cr() && entityIn.func_184607_cu() == stack ? 1.0F : 0.0F;
            }
        });
        this.func_77637_a(EventHandler.CTINFINITYARMOR);
        this.func_77656_e(5000);
    }

    /**
     * Acts only when the released stack is the main-hand stack and at least one stone is stored.
     * Power is held ticks over 30, clamped to 0..10: 15 ticks gives 0.5, which dashes, and 30
     * ticks gives 1.0, which fires.
     */
    @Override
    public void func_77615_a(ItemStack stack, World worldIn, EntityLivingBase entityLiving, int timeLeft) {
        super.func_77615_a(stack, worldIn, entityLiving, timeLeft);
        if (entityLiving.func_184582_a(EntityEquipmentSlot.MAINHAND) != stack)
            return;

        // Attaches an empty tag to a stack that has none before its stones are read.
        if (!stack.func_77942_o())
            stack.func_77982_d(new NBTTagCompound());

        if (!InfinityArmor.getStones(stack).isEmpty()) {
            float power = MathHelper.func_76131_a((stack.func_77988_m() - timeLeft) / 30F, 0.0F, 10.0F);
            if (power < 0.75F) {
                // short charge: dash forward
                power *= 2;
                entityLiving.field_70160_al = true;
                entityLiving.func_70050_g(2);
                entityLiving.func_70637_d(true);
                Vec3d v3d = entityLiving.func_70040_Z();
                // The dash branch runs on both sides. It keeps the look vector's horizontal part
                // and replaces its vertical part with max(0, 0.25 + y/4), so a level look adds
                // lift and a straight-down look (y = -1) adds none. The result is normalized and
                // scaled to 1 + power: 15 ticks gives 0.5, doubled to 1.0, for a push of length
                // 2.0.
                v3d = new Vec3d(v3d.field_72450_a, Math.max(0, 0.25 + v3d.field_72448_b / 4), v3d.field_72449_c).func_72432_b().func_186678_a(1F + power);
                entityLiving.field_70159_w += v3d.field_72450_a;
                entityLiving.field_70181_x += v3d.field_72448_b;
                entityLiving.field_70179_y += v3d.field_72449_c;
                entityLiving.field_70133_I = true;
            } else if (!worldIn.field_72995_K) {
                System.out.println("Fire Chaos Orb:" + power);
                Vec3d v3d = entityLiving.func_70040_Z();
                // The ball gets the undoubled power (0.75 to 10) and starts at twice the look
                // vector per tick.
                EntityTridentBall ball = new EntityTridentBall(worldIn, entityLiving, power);
                worldIn.func_184148_a(null, entityLiving.field_70165_t, entityLiving.field_70163_u, entityLiving.field_70161_v, SoundEvents.field_187616_bj, SoundCategory.PLAYERS, 0.5F, 1.0F);
                ball.field_70159_w = v3d.field_72450_a * 2;
                ball.field_70181_x = v3d.field_72448_b * 2;
                ball.field_70179_y = v3d.field_72449_c * 2;
                worldIn.func_72838_d(ball);
            } else {
                // The client side of a long release stops the loop started in onUsingTick and
                // plays the firing sound.
                InfinityArmorMod.soundProxy.stopSound(entityLiving, InfinitySoundEvents.tridentcharging);
                InfinityArmorMod.soundProxy.playPositionalSound(entityLiving, InfinitySoundEvents.firetrident);
            }
        }
    }

    // tooltip helper method
    @Nonnull
    public List<String> getFriendlyStones(ItemStack stack) {
        // Reports only the chaos stone, with fixed untranslated text.
        List<String> ret = new ArrayList<>();
        List<String> stones = InfinityArmor.getStones(stack);

        // chaos
        if (stones.contains("chaosgem"))
            ret.add("§e" + "Slotted: " + "§6" + "Chaos Stone");

        return ret;

    }

    // tooltip helper method
    @Nonnull
    public List<String> getMissingStones(ItemStack stack) {
        // Holds one line when the chaos stone is absent and none otherwise, so hasAllStones
        // reduces to that single check.
        List<String> ret = new ArrayList<>();
        if (!InfinityArmor.getStones(stack).contains("chaosgem"))
            ret.add("§4" + "Missing: " + "Chaos Stone");
        return ret;

    }

    // attack state from how long the item has been drawn back
    public int getWeaponAttackState(ItemStack stack, EntityLivingBase entityLiving) {
        // Held ticks over 30, clamped to 0..1 and zeroed unless the entity is using this exact
        // stack. The result is 0 when not drawn, 1 below 0.75 (22 held ticks gives 0.73), and
        // otherwise 3 (23 ticks gives 0.77); 2 is never returned.
        float power = MathHelper.func_76131_a((stack.func_77988_m() - entityLiving.func_184605_cv()) / 30F, 0.0F, 1.0F)
                * ((entityLiving != null && entityLiving.func_184587_cr() && entityLiving.func_184607_cu() == stack) ? 1 : 0);
        if (power <= 0F)
            return 0;
        if (power < 0.75F)
            return 1;
        return 3;
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        // Resetting on each update undoes durability loss by the next tick the stack is updated.
        this.setDamage(stack, 0);
    }

    @Override
    public boolean onEntitySwing(EntityLivingBase entityLiving, ItemStack stack) {
        // With the chaos stone, the swing hits each other living entity in a cube centred 4 blocks
        // along the look direction at eye height, with half-width 4 on the client and 5 on the
        // server. Each one takes 30 damage from the wielder and a knockback of strength 2.
        if (InfinityArmor.getStones(stack).contains("chaosgem")) {
            Vec3d v3d = entityLiving.func_70040_Z().func_186678_a(4D).func_72441_c(entityLiving.field_70165_t, entityLiving.field_70163_u, entityLiving.field_70161_v);
            AxisAlignedBB aabb = new AxisAlignedBB(v3d.field_72450_a - 4, v3d.field_72448_b + entityLiving.func_70047_e() - 4, v3d.field_72449_c - 4, v3d.field_72450_a + 4,
                    v3d.field_72448_b + entityLiving.func_70047_e() + 4, v3d.field_72449_c + 4);
            if(!entityLiving.field_70170_p.field_72995_K) {
                aabb = new AxisAlignedBB(v3d.field_72450_a - 5, v3d.field_72448_b + entityLiving.func_70047_e() - 5, v3d.field_72449_c - 5, v3d.field_72450_a + 5,
                        v3d.field_72448_b + entityLiving.func_70047_e() + 5, v3d.field_72449_c + 5);
            }
            for (Entity e : entityLiving.field_70170_p.func_72839_b(entityLiving, aabb)) {
                if (e instanceof EntityLivingBase) {
                    EntityLivingBase elb = (EntityLivingBase) e;
                    elb.func_70097_a(DamageSource.func_76358_a(entityLiving), 30.0F);
                    // The direction runs from the target's eye to the wielder's eye, flattened to
                    // horizontal and normalized; the knockback call uses it to push the target
                    // away from the wielder.
                    Vec3d dir = entityLiving.func_174824_e(1.0F).func_178788_d(elb.func_174824_e(1.0F));
                    dir = dir.func_72441_c(0.0D, -dir.field_72448_b, 0.0D).func_72432_b();
                    elb.func_70653_a(entityLiving, 2.0F, dir.field_72450_a, dir.field_72449_c);
                }
            }
            return false;
        }
        // Without the chaos stone, the ordinary sword swing handling applies.
        return super.onEntitySwing(entityLiving, stack);
    }

    // drawn back like a bow
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.BOW;
    }

    // maximum use duration
    public int func_77626_a(ItemStack stack) {
        // 72000 ticks is one hour at 20 ticks per second, so a draw effectively ends only on
        // release.
        return 72000;
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        // Starts using the item in the clicked hand and reports success, so each right-click
        // begins a draw whatever stones are stored.
        playerIn.func_184598_c(handIn);
        return new ActionResult<>(EnumActionResult.SUCCESS, itemstack);
    }

    @Override
    // generates a new trident with an empty stones list.
    public ItemStack func_190903_i() {
        ItemStack ret = new ItemStack(this);
        ret.func_77982_d(new NBTTagCompound());
        ret.func_77978_p().func_74782_a("stones", new NBTTagList());
        return ret;
    }

    /**
     * returns a list of items with the same ID, but different meta (eg: dye returns
     * 16 items)
     */
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        super.func_150895_a(tab, items);
        if (this.func_194125_a(tab)) {
            // After the base entries, adds a stack with the chaos stone already slotted, but only
            // for this item's tab.
            ItemStack charged = this.func_190903_i();

            InfinityArmor.addStone("chaosgem", charged);
            items.add(charged);
        }
    }

    @Override
    @Nonnull
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.EPIC;
    }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase player, int count) {
        super.onUsingTick(stack, player, count);
        // Called on every using tick on the client; the client side of a long release stops this
        // sound.
        if (player.field_70170_p.field_72995_K) {
            InfinityArmorMod.soundProxy.playMovingSound(player, InfinitySoundEvents.tridentcharging);
        }

    }

    @SideOnly(Side.CLIENT)
    public void registerModels() {
        ModelLoader.setCustomModelResourceLocation(this, 0,
                new ModelResourceLocation(getRegistryName(), "inventory"));
        // Unlike the shield, the renderer instance is not kept, and any Throwable, including
        // linkage errors, is caught and its trace printed.
        try {
            Method m = Class.forName("com.evilnotch.iitemrender.handlers.IItemRendererHandler").getMethod("register", Item.class, Class.forName("com.evilnotch.iitemrender.handlers.IItemRenderer"));
            m.invoke(null, this, Class.forName("net.calvetia.infinityarmor.RenderInfinityTrident").newInstance());
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        tooltip.addAll(this.getFriendlyStones(stack));
        tooltip.addAll(this.getMissingStones(stack));
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        Multimap<String, AttributeModifier> ret = super.getAttributeModifiers(slot, stack);
        if (slot == EntityEquipmentSlot.MAINHAND) {
            // Replaces every inherited attack damage modifier with one additive value: 16 × 2 = 32
            // with the chaos stone, and 16 × 0.5 = 8 without.
            ret.replaceValues(SharedMonsterAttributes.field_111264_e.func_111108_a(), Collections.singleton(
                    new AttributeModifier(field_111210_e, "Weapon modifier", 16D * (InfinityArmor.getStones(stack).contains("chaosgem") ? 2 : 0.5), 0)));
        }
        return ret;
    }

    boolean hasAllStones(ItemStack is) {
        return this.getMissingStones(is).isEmpty();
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
}
