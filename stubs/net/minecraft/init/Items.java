// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemShield;
import net.minecraft.item.ItemSword;

/**
 * Each item here is built fresh and never registered, unlike the game, which looks each one up in
 * its item registry.
 */
public class Items
{
    public static final Item field_190931_a = new Item().setRegistryName("minecraft", "air");
    public static final Item field_151016_H = new Item().func_77655_b("sulphur").setRegistryName("minecraft", "gunpowder");
    public static final Item field_151079_bi = new Item().func_77655_b("enderPearl").setRegistryName("minecraft", "ender_pearl");
    public static final Item field_151072_bj = new Item().func_77655_b("blazeRod").setRegistryName("minecraft", "blaze_rod");
    public static final Item field_151156_bN = new Item().func_77655_b("netherStar").setRegistryName("minecraft", "nether_star");
    public static final Item field_185159_cQ = new ItemShield().func_77655_b("shield").setRegistryName("minecraft", "shield");
    public static final Item field_151048_u = new ItemSword(Item.ToolMaterial.DIAMOND).func_77655_b("swordDiamond").setRegistryName("minecraft", "diamond_sword");
}
