// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class CreativeTabs
{
    public static final List<CreativeTabs> field_78032_a = new ArrayList<>();
    /** SEARCH: the game's own tab that lists every item in any tab. */
    public static final CreativeTabs field_78027_g = new CreativeTabs("search")
    {
        @Override
        public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
    };
    private final String label;

    public CreativeTabs(String label)
    {
        this.label = label;
        field_78032_a.add(this);
    }

    public String func_78013_b() { return label; }

    public abstract ItemStack func_78016_d();


    /** What the tab lists: every registered item's entries for this tab. */
    public void func_78018_a(NonNullList<ItemStack> items)
    {
        for (Item item : ForgeRegistries.ITEMS.getValues()) item.func_150895_a(this, items);
    }
}
