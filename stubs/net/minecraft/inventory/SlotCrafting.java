// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.FMLCommonHandler;

/** The crafting result slot: shows what the grid makes, and taking it uses up the grid. */
public class SlotCrafting
{
    private final EntityPlayer player;
    private final InventoryCrafting craftMatrix;

    public SlotCrafting(EntityPlayer player, InventoryCrafting craftMatrix)
    {
        this.player = player;
        this.craftMatrix = craftMatrix;
    }

    public ItemStack func_75211_c()
    {
        IRecipe recipe = CraftingManager.func_192413_b(craftMatrix, player.field_70170_p);
        return recipe == null ? ItemStack.field_190927_a : recipe.func_77572_b(craftMatrix);
    }

    public ItemStack func_190901_a(EntityPlayer thePlayer, ItemStack stack)
    {
        FMLCommonHandler.instance().firePlayerCraftingEvent(thePlayer, stack, craftMatrix);
        NonNullList<ItemStack> remaining = CraftingManager.func_180303_b(craftMatrix, thePlayer.field_70170_p);
        for (int i = 0; i < remaining.size(); i++)
        {
            ItemStack inSlot = craftMatrix.func_70301_a(i);
            if (!inSlot.func_190926_b())
            {
                inSlot.func_190918_g(1);
                if (inSlot.func_190926_b()) craftMatrix.func_70299_a(i, ItemStack.field_190927_a);
            }
            ItemStack rest = remaining.get(i);
            if (rest.func_190926_b()) continue;
            // A leftover whose slot still holds a matching stack goes to the player here, unlike
            // the game, which grows the leftover by that stack and puts it back in the slot.
            if (craftMatrix.func_70301_a(i).func_190926_b()) craftMatrix.func_70299_a(i, rest);
            else if (!thePlayer.field_71071_by.func_70441_a(rest)) thePlayer.func_71019_a(rest, false);
        }
        return stack;
    }
}
