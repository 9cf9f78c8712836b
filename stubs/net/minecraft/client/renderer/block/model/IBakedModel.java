// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.block.model;

public interface IBakedModel
{
    /** getOverrides */
    ItemOverrideList func_188617_f();

    /** getItemCameraTransforms */
    ItemCameraTransforms func_177552_f();
}
