// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer;

import com.evilnotch.iitemrender.handlers.IItemRenderer;
import com.evilnotch.iitemrender.handlers.IItemRendererHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.model.ModelLoader;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws an item in a view: an item with a registered IItemRenderer gets its baked model (overrides
 * resolved for the holder) and draws itself in a block-sized cell centred on the origin. Plain: other
 * items draw nothing.
 */
public class ItemRenderer
{
    private final Minecraft mc;

    public ItemRenderer(Minecraft mc) { this.mc = mc; }

    /** renderItemSide */
    public void func_178099_a(EntityLivingBase entity, ItemStack stack, TransformType type)
    {
        if (stack == null || stack.func_190926_b()) return;
        IItemRenderer renderer = IItemRendererHandler.get(stack.func_77973_b());
        if (renderer == null) return;
        IBakedModel model = ModelLoader.getItemModel(stack, entity != null ? entity.field_70170_p : mc.field_71441_e, entity);
        GL11.glPushMatrix();
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
        renderer.render(stack, model, type, mc.renderPartialTicks);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }
}
