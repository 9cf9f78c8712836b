// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockState
{
    Block func_177230_c();

    default Material func_185904_a() { return func_177230_c().material; }

    /** Solid blocks fill their cube; the others have nothing to collide with. */
    default AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) { return func_185904_a().func_76230_c() ? new AxisAlignedBB(0, 0, 0, 1, 1, 1) : null; }
}
