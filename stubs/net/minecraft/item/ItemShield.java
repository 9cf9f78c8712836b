// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemShield extends Item
{
    /**
     * Adds no blocking property getter or creative tab, unlike the game's shield.
     */
    public ItemShield() { func_77656_e(336); }

    @Override public EnumAction func_77661_b(ItemStack stack) { return EnumAction.BLOCK; }
    @Override public int func_77626_a(ItemStack stack) { return 72000; }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
}
