/*
 * A shapeless recipe that, once its base ingredients match, swaps the output for the first gem
 * slotted in the smart armor found in the grid and leaves that armor behind without the gem. The
 * leftovers step calls the result step again to learn which gem to strip, so both depend on
 * NAMEMAPPING, filled lazily from public fields of EventHandler whose type accepts ItemGem.
 * Failures while reading a field are swallowed and that field is skipped.
 */
package net.calvetia.infinityarmor;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public class GemExtractSmartRecipe extends ShapelessRecipe {
	
	/**
	 * Maps a lower-cased gem type to its gem item; it stays empty until the first result request
	 * and is rebuilt on any later call while it is still empty.
	 */
	private static final Map<String, Item> NAMEMAPPING = new HashMap<>();
	
	public GemExtractSmartRecipe(ResourceLocation loc, ItemStack output, ItemStack... params) {
		super(loc, output, params);
	}
	
	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) {
		if(NAMEMAPPING.isEmpty()){
			for(Field f : EventHandler.class.getFields()){
				if(f.getType().isAssignableFrom(ItemGem.class)){
					try{ 
						ItemGem gem = (ItemGem) f.get(null);
						NAMEMAPPING.put(gem.type.toLowerCase(), gem);
					}catch(Throwable e){}
				}
			}
		}
		ItemStack ret = super.func_77572_b(inv);
		// An empty or null base result means the ingredients did not match, so no gem lookup
		// happens.
		if(ret != null && ret != ItemStack.field_190927_a) {
			ItemStack armor = null;
			// If several slots hold smart armor, the last one scanned wins.
			for(int i = 0; i < inv.func_70302_i_(); ++i) {
				if(inv.func_70301_a(i).func_77973_b() instanceof ISmartArmor) {
					armor = inv.func_70301_a(i);
				}
			}
			if(armor!=null) {
				List<String> stones = InfinityArmor.getStones(armor);
				// Armor with no stones yields nothing, so this recipe cannot be completed with
				// unslotted armor.
				if(stones.isEmpty()){
					return ItemStack.field_190927_a;
				}
				// the first slotted gem is the one extracted
				Item item = NAMEMAPPING.get(stones.get(0).toLowerCase());
				// a stone that names no gem (the star) keeps the recipe's own output
				if(item != null)
					ret = new ItemStack( item );
				if(item instanceof ItemGem){
					((ItemGem)item).setCharged(ret);
				}
			}
		}
		return ret;
	}
	
	@Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv)
    {
        NonNullList<ItemStack> ret = super.func_179532_b( inv );
        int slotnum = -1;
        ItemStack armor = null;
        for(int i = 0; i < inv.func_70302_i_(); ++i) {
        	if(inv.func_70301_a(i).func_77973_b() instanceof ISmartArmor) {
        		armor = inv.func_70301_a(i);
        		slotnum = i;
        	}
        }
        if(armor!=null){
        	// Recomputes the result to find the gem to strip; a result that is not an ItemGem
        	// falls back to removing the star stone. removeStone only acts on the server side, and
        	// it edits the grid stack itself before the copy is made.
        	Item gem = func_77572_b(inv).func_77973_b();
        	 if(gem instanceof ItemGem){
             	if(InfinityArmor.hasStone( ((ItemGem) gem).type , armor)){
             		InfinityArmor.removeStone( ((ItemGem) gem).type , armor);
             	}
             } else if (InfinityArmor.hasStone("star" , armor)){
            	 InfinityArmor.removeStone("star", armor);
             }
            // leave a copy of the armor, minus the extracted gem, in the grid
            ret.set(slotnum, armor.func_77946_l());
        }
        return ret;
    }
}
