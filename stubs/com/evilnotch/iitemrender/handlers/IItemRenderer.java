// Stand-in for the item-render library: not the real code.
package com.evilnotch.iitemrender.handlers;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.item.ItemStack;

/** Draws an item itself, in place of its baked model. */
public interface IItemRenderer
{
    void render(ItemStack stack, IBakedModel bakedModel, TransformType transformType, float partialTicks);

    TransformPreset getTransformPreset();

    enum TransformPreset { NONE, FIXED }
}
