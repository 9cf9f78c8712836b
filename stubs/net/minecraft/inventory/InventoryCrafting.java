// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryCrafting implements IInventory
{
    private final NonNullList<ItemStack> stacks;
    private final int width, height;

    public InventoryCrafting(int width, int height)
    {
        this.stacks = NonNullList.func_191197_a(width * height, ItemStack.field_190927_a);
        this.width = width;
        this.height = height;
    }

    @Override public int func_70302_i_() { return stacks.size(); }
    @Override public ItemStack func_70301_a(int index) { return stacks.get(index); }
    /**
     * Setting a slot tells no container, unlike the game, which calls onCraftMatrixChanged.
     */
    @Override public void func_70299_a(int index, ItemStack stack) { stacks.set(index, stack); }
}
