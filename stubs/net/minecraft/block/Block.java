// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

public class Block
{
    public final Material material;
    private final IBlockState defaultState = () -> this;

    public Block(Material material) { this.material = material; }

    public IBlockState func_176223_P() { return defaultState; }
}
