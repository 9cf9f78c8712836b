/*
 * Crafting recipe that takes the shapeless match result and swaps in a copy of the matching armor
 * from the grid, keeping its data. A gem or star in the grid is added to that copy. The result is
 * empty if a gem is uncharged or the armor already holds that stone.
 */
package net.calvetia.infinityarmor;

import net.minecraft.init.Items;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class ArmorSlottingSmartRecipe extends ShapelessRecipe{
    	
	public ArmorSlottingSmartRecipe(ResourceLocation loc,ItemStack output, ItemStack... params) {
		super(loc,output, params);
		
	}

	//Copies the armor from the grid and slots the gem or nether star into it
	@Override
    public ItemStack func_77572_b(InventoryCrafting inv){
        ItemStack ret = super.func_77572_b(inv);
        if(ret != null && ret != ItemStack.field_190927_a){
        	ItemStack stone = null;
        	// Later matching slots overwrite earlier ones, so the last armor and last stone in
        	// slot order are used.
        	for(int i=0; i<inv.func_70302_i_();i++){
        		if(inv.func_70301_a(i).func_77973_b() == ret.func_77973_b())
        			ret=inv.func_70301_a(i).func_77946_l();
        		else if(inv.func_70301_a(i).func_77973_b() instanceof ItemGem || inv.func_70301_a(i).func_77973_b() == Items.field_151156_bN)
        			stone = inv.func_70301_a(i).func_77946_l();
        	}
        	if(stone != null){
        		Item gem = stone.func_77973_b();
        		// The charge check goes through one shared gem item for any gem type.
        		if(gem instanceof ItemGem) {
        			System.out.println(stone);
        			System.out.println(EventHandler.bluegem.isCharged(stone));
        			if(!EventHandler.bluegem.isCharged(stone))
        				return ItemStack.field_190927_a;
        			if(InfinityArmor.hasStone(((ItemGem)gem).type,ret))
        				return ItemStack.field_190927_a;
        			InfinityArmor.addStone(((ItemGem)gem).type,ret);
        		}
        		else {
        			if(InfinityArmor.hasStone("star",ret))
	        			return ItemStack.field_190927_a;
	        		InfinityArmor.addStone("star",ret);
        		}
        	}
        }
		return ret;
    }
}
