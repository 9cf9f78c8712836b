// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.network.datasync;

import net.minecraft.item.ItemStack;

public class DataSerializers
{
    public static final DataSerializer<Float> field_187193_c = v -> v;
    public static final DataSerializer<ItemStack> field_187196_f = ItemStack::func_77946_l;
}
