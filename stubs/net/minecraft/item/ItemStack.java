// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack
{
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int count;
    int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int damage)
    {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    /** A stack as it was saved; items the registry doesn't know give an empty stack. */
    public ItemStack(NBTTagCompound compound)
    {
        this(ForgeRegistries.ITEMS.getValue(new ResourceLocation(compound.func_74779_i("id"))), compound.func_74762_e("Count"), compound.func_74762_e("Damage"));
        if (compound.func_74764_b("tag")) tag = compound.func_74775_l("tag").func_74737_b();
    }

    public NBTTagCompound func_77955_b(NBTTagCompound compound)
    {
        compound.func_74778_a("id", String.valueOf(item == null ? "minecraft:air" : item.getRegistryName()));
        // Count and damage are written as ints, unlike the game, which writes a byte and a short.
        compound.func_74768_a("Count", count);
        compound.func_74768_a("Damage", damage);
        if (tag != null) compound.func_74782_a("tag", tag.func_74737_b());
        return compound;
    }

    /**
     * Ignores damage, unlike the game, which also counts damage outside -32768 to 65535 as empty.
     */
    public boolean func_190926_b() { return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0; }
    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public void func_190918_g(int n) { count -= n; }
    public boolean func_77942_o() { return !func_190926_b() && tag != null; }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }
    public int func_77988_m() { return func_77973_b().func_77626_a(this); }
    public String func_82833_r() { return func_77973_b().func_77653_i(this); }

    public ItemStack func_77946_l()
    {
        if (func_190926_b()) return field_190927_a;
        ItemStack copy = new ItemStack(item, count, damage);
        if (tag != null) copy.tag = tag.func_74737_b();
        return copy;
    }

    public ActionResult<ItemStack> func_77957_a(World world, EntityPlayer player, EnumHand hand) { return func_77973_b().func_77659_a(world, player, hand); }
    public void func_77974_b(World world, EntityLivingBase entity, int timeLeft) { func_77973_b().func_77615_a(this, world, entity, timeLeft); }

    /**
     * Gives only the name and the item's own lines, unlike the game, which also adds enchantments,
     * attribute modifiers and more and fires a tooltip event.
     */
    public List<String> func_82840_a(EntityPlayer player, ITooltipFlag flag)
    {
        List<String> list = new ArrayList<>();
        list.add(func_82833_r());
        func_77973_b().func_77624_a(this, player == null ? null : player.field_70170_p, list, flag);
        return list;
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b)
    {
        if (a.func_190926_b() || b.func_190926_b()) return a.func_190926_b() && b.func_190926_b();
        return a.item == b.item && a.count == b.count && a.damage == b.damage && Objects.equals(a.tag, b.tag);
    }

    @Override public String toString() { return count + "x" + func_77973_b().func_77658_a() + "@" + damage; }
}
