package net.calvetia.infinityarmor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * A recipe without a shape: the grid must hold exactly the inputs, one stack each, in any slots.
 * Stacks are compared by item alone, because the ones in play carry other tags than the inputs.
 * Remaining items are the game's default.
 */
public class ShapelessRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe
{
	final ItemStack output;
	final List<ItemStack> inputs;

	public ShapelessRecipe(ResourceLocation name, ItemStack output, ItemStack... inputs)
	{
		this.output = output;
		this.inputs = Arrays.asList(inputs);
		this.setRegistryName(name);
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn)
	{
		List<ItemStack> needed = new ArrayList<>(inputs);
		for (int i = 0; i < inv.func_70302_i_(); i++)
		{
			ItemStack stack = inv.func_70301_a(i);
			if (stack.func_190926_b())
				continue;
			ItemStack match = null;
			for (ItemStack input : needed)
				if (input.func_77973_b() == stack.func_77973_b())
					match = input;
			if (match == null)
				return false;
			needed.remove(match);
		}
		return needed.isEmpty();
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv)
	{
		return output.func_77946_l();
	}

	@Override
	public boolean func_194133_a(int width, int height)
	{
		return width * height >= inputs.size();
	}

	@Override
	public ItemStack func_77571_b()
	{
		return output;
	}
}
