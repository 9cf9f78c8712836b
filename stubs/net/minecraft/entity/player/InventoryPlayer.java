// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** 36 main slots (0-8 the hotbar), then 4 armor slots (feet to head), then the off hand. */
public class InventoryPlayer implements IInventory
{
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> all = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) { this.field_70458_d = player; }

    public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }

    @Override public int func_70302_i_() { return 41; }

    @Override
    public ItemStack func_70301_a(int index)
    {
        for (NonNullList<ItemStack> list : all)
        {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack)
    {
        for (NonNullList<ItemStack> list : all)
        {
            if (index < list.size())
            {
                list.set(index, stack);
                return;
            }
            index -= list.size();
        }
    }

    /** Puts the stack in the first empty main slot. */
    public boolean func_70441_a(ItemStack stack)
    {
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++)
            if (field_70462_a.get(i).func_190926_b())
            {
                field_70462_a.set(i, stack);
                return true;
            }
        return false;
    }

    /** Each tick: every item's update, with its index in its own list (main, armor, off hand), then the worn armor's. */
    public void func_70429_k()
    {
        for (NonNullList<ItemStack> list : all)
            for (int i = 0; i < list.size(); i++)
            {
                ItemStack stack = list.get(i);
                if (!stack.func_190926_b()) stack.func_77973_b().func_77663_a(stack, field_70458_d.field_70170_p, field_70458_d, i, i == field_70461_c);
            }
        for (ItemStack stack : field_70460_b)
            if (!stack.func_190926_b()) stack.func_77973_b().onArmorTick(field_70458_d.field_70170_p, field_70458_d, stack);
    }
}
