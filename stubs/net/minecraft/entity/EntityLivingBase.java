// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * Unlike the game's class, equipment is kept in a plain map, damage skips invulnerability ticks
 * and knockback, and death removes the entity at once.
 */
public abstract class EntityLivingBase extends Entity
{
    public static final IAttribute SWIM_SPEED = new RangedAttribute(null, "forge.swimSpeed", 1.0D, 0.0D, 1024.0D);
    private final AbstractAttributeMap attributes = new AbstractAttributeMap();
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EntityEquipmentSlot.class);
    protected ItemStack activeItemStack = ItemStack.field_190927_a;
    protected int activeItemStackUseCount;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    private float health;
    private int air = 300;
    private boolean jumping;
    private DamageSource lastDamageSource;
    private EntityLivingBase lastAttackedEntity;
    public float field_70758_at, field_70759_as, field_70761_aq, field_70760_ar;
    public float field_70702_br, field_70701_bs, field_191988_bg;
    public boolean field_82175_bq;

    public EntityLivingBase(World world)
    {
        super(world);
        func_110147_ax();
        health = func_110138_aP();
    }

    /**
     * Knockback resistance is not registered here, though the game registers it alongside these.
     */
    protected void func_110147_ax()
    {
        attributes.func_111150_b(SharedMonsterAttributes.field_111267_a);
        attributes.func_111150_b(SharedMonsterAttributes.field_111263_d);
        attributes.func_111150_b(SharedMonsterAttributes.field_188791_g);
        attributes.func_111150_b(SharedMonsterAttributes.field_189429_h);
        attributes.func_111150_b(SWIM_SPEED);
    }

    public AbstractAttributeMap func_110140_aT() { return attributes; }
    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.func_111151_a(attribute); }
    public float func_110143_aJ() { return health; }
    public void func_70606_j(float value) { health = Math.max(0, Math.min(value, func_110138_aP())); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    @Override public int func_70086_ai() { return air; }
    public void func_70050_g(int air) { this.air = air; }
    public void func_70637_d(boolean jumping) { this.jumping = jumping; }
    public DamageSource func_189748_bU() { return lastDamageSource; }
    public EntityLivingBase func_110144_aD() { return lastAttackedEntity; }
    public void func_130011_c(Entity target) { lastAttackedEntity = target instanceof EntityLivingBase ? (EntityLivingBase) target : null; }

    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** Feet, legs, chest, head. */
    public Iterable<ItemStack> func_184193_aE()
    {
        return Arrays.asList(func_184582_a(EntityEquipmentSlot.FEET), func_184582_a(EntityEquipmentSlot.LEGS), func_184582_a(EntityEquipmentSlot.CHEST), func_184582_a(EntityEquipmentSlot.HEAD));
    }

    public ItemStack func_184586_b(EnumHand hand) { return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND); }
    public void func_184611_a(EnumHand hand, ItemStack stack) { func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack); }

    public ItemStack func_184607_cu() { return activeItemStack; }
    public int func_184605_cv() { return activeItemStackUseCount; }
    public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }
    public EnumHand func_184600_cs() { return activeHand; }

    public void func_184598_c(EnumHand hand)
    {
        ItemStack stack = func_184586_b(hand);
        // No Forge use-start event can change or cancel the duration here.
        if (!stack.func_190926_b() && !func_184587_cr())
        {
            activeItemStack = stack;
            activeItemStackUseCount = stack.func_77988_m();
            activeHand = hand;
        }
    }

    /** Releasing the use key: the item learns how much use was left. */
    public void func_184597_cx()
    {
        if (!activeItemStack.func_190926_b()) activeItemStack.func_77974_b(field_70170_p, this, func_184605_cv());
        func_184602_cy();
    }

    public void func_184602_cy()
    {
        activeItemStack = ItemStack.field_190927_a;
        activeItemStackUseCount = 0;
    }

    protected void updateActiveHand()
    {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != activeItemStack)
        {
            func_184602_cy();
            return;
        }
        activeItemStack.func_77973_b().onUsingTick(activeItemStack, this, activeItemStackUseCount);
        // Running out only clears the hand here; the game first calls the item's use-finish step
        // on the server.
        if (--activeItemStackUseCount <= 0 && !field_70170_p.field_72995_K) func_184602_cy();
    }

    /** A swing: an item that handles it itself stops the swing. */
    public void func_184609_a(EnumHand hand)
    {
        ItemStack stack = func_184586_b(hand);
        if (!stack.func_190926_b() && stack.func_77973_b().onEntitySwing(this, stack)) return;
        field_82175_bq = true;
    }

    public PotionEffect func_70660_b(Potion potion) { return activePotions.get(potion); }
    public PotionEffect func_184596_c(Potion potion) { return activePotions.remove(potion); }
    public void func_184589_d(Potion potion) { func_184596_c(potion); }

    public void func_70690_d(PotionEffect effect)
    {
        PotionEffect old = activePotions.get(effect.func_188419_a());
        // The new effect replaces the old one whole here, with no applicability check and no
        // potion attribute modifiers, unlike the game.
        if (old == null || effect.func_76458_c() > old.func_76458_c() || (effect.func_76458_c() == old.func_76458_c() && effect.func_76459_b() > old.func_76459_b()))
            activePotions.put(effect.func_188419_a(), effect);
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount)
    {
        // No LivingAttackEvent, invulnerability ticks, enchantment, resistance or absorption step
        // here; armor is the only reduction.
        if (func_180431_b(source) || field_70170_p.field_72995_K || health <= 0) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        amount = event.getAmount();
        double armor = func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e();
        double toughness = func_110148_a(SharedMonsterAttributes.field_189429_h).func_111126_e();
        double absorbed = Math.max(armor * 0.2, Math.min(20, armor - amount / (2 + toughness / 4)));
        amount = (float) (amount * (1 - absorbed / 25));
        if (amount <= 0) return false;
        lastDamageSource = source;
        if (source.func_76346_g() instanceof EntityLivingBase) ((EntityLivingBase) source.func_76346_g()).func_130011_c(this);
        func_70606_j(health - amount);
        if (health <= 0) func_70645_a(source);
        return true;
    }

    public void func_70645_a(DamageSource cause)
    {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) return;
        // Removed at once here; the game keeps a dying entity for its death animation and drops
        // loot.
        func_70106_y();
    }

    public void func_70653_a(Entity attacker, float strength, double xRatio, double zRatio)
    {
        // Knockback resistance is never rolled here, unlike the game.
        field_70160_al = true;
        double f = Math.sqrt(xRatio * xRatio + zRatio * zRatio);
        field_70159_w /= 2.0D;
        field_70179_y /= 2.0D;
        if (f > 0)
        {
            field_70159_w -= xRatio / f * strength;
            field_70179_y -= zRatio / f * strength;
        }
        if (field_70122_E) field_70181_x = Math.min(0.4D, field_70181_x / 2.0D + strength);
    }

    @Override
    public void func_70071_h_()
    {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        updateActiveHand();
        List<Potion> ended = new ArrayList<>();
        for (PotionEffect e : activePotions.values()) if (!e.func_76455_a()) ended.add(e.func_188419_a());
        ended.forEach(activePotions::remove);
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
        {
            ItemStack now = func_184582_a(slot), before = lastEquipment.getOrDefault(slot, ItemStack.field_190927_a);
            if (ItemStack.func_77989_b(now, before)) continue;
            if (!before.func_190926_b()) attributes.func_111148_a(before.func_77973_b().getAttributeModifiers(slot, before));
            if (!now.func_190926_b()) attributes.func_111147_b(now.func_77973_b().getAttributeModifiers(slot, now));
            lastEquipment.put(slot, now.func_77946_l());
            func_70606_j(health);
        }
        func_70636_d();
    }

    /** Plain motion: no terrain, a floor at y = 0, gravity, drag, air under water, fall damage on landing. */
    public void func_70636_d()
    {
        IBlockState atEyes = field_70170_p.func_180495_p(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v));
        // Air only counts down here; the game deals drowning damage when it runs out.
        air = atEyes.func_185904_a() == Material.field_151586_h ? air - 1 : 300;
        if (jumping && field_70122_E) field_70181_x = 0.42D;
        field_70761_aq = field_70177_z;
        field_70759_as = field_70177_z;
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        if (field_70181_x < 0) field_70143_R -= field_70181_x;
        field_70122_E = field_70163_u <= 0;
        if (field_70122_E)
        {
            func_70107_b(field_70165_t, 0, field_70161_v);
            field_70181_x = 0;
            if (field_70143_R > 3) func_70097_a(DamageSource.field_76379_h, (float) Math.ceil(field_70143_R - 3));
            field_70143_R = 0;
        }
        else field_70181_x = (field_70181_x - 0.08D) * 0.98D;
        field_70159_w *= 0.91D;
        field_70179_y *= 0.91D;
    }
}
