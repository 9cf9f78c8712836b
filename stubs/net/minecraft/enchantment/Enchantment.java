// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.enchantment;

import java.util.function.Predicate;

import net.minecraft.item.Item;

public class Enchantment
{
    /** Which items the enchantment may go on. */
    public final Predicate<Item> field_77351_y;

    public Enchantment(Predicate<Item> type) { this.field_77351_y = type; }
}
