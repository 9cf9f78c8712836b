/*
 * Draws the sword model from ModelRegistry. Outside the GUI it shifts the model per hand, turns it
 * into the held pose and scales it by 1.5; in the GUI it only flips Y and Z. Each group is drawn
 * with the base texture, then again with the overlay texture, full-bright and tinted by a
 * one-second pulse that fades out as the saved lightmap brightness nears 240.
 */
package net.calvetia.infinityarmor;

import com.evilnotch.iitemrender.handlers.IItemRenderer;

import java.util.Collection;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.calvetia.ia.client.model.obj.GroupObject;

import org.lwjgl.opengl.GL11;

public class RenderNatheriteSword implements IItemRenderer {
	ResourceLocation texture = new ResourceLocation("infinityarmor", "textures/netheritesword.png");
	ResourceLocation overlayTexture = new ResourceLocation("infinityarmor", "textures/netheriteswordoverlay.png");
	double x, y, z;
	boolean shown = false;

	@Override
	public void render(ItemStack stack, IBakedModel bakedModel, TransformType transformType, float partialTicks) {
		Collection<GroupObject> model = null;
		model = ModelRegistry.netheritesword;

		GL11.glPushMatrix();
		GL11.glTranslated(0.5, 0, 0.5);

		if (transformType!=TransformType.GUI) {
			// Third-person views shift the model 1.5/16 toward the holding hand's side along X.
			if (transformType==TransformType.THIRD_PERSON_RIGHT_HAND||transformType==TransformType.THIRD_PERSON_LEFT_HAND) {
				if (transformType==TransformType.THIRD_PERSON_RIGHT_HAND) {
					GL11.glTranslated(1.5/16, 0, 0);
				}else if (transformType==TransformType.THIRD_PERSON_LEFT_HAND) {
					GL11.glTranslated(-1.5/16, 0, 0);
				}
			}

			GL11.glRotated(180, 0, 0, 1);
			GL11.glRotated(90, 0, 1, 0);

			GL11.glTranslated(0, -0.1, 0);
			GL11.glScaled(1.5, 1.5, 1.5);
		} else {
			GL11.glScaled(1, -1, -1);
		}

		if (model!=null) {
			for (GroupObject go : model) {
				Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
				go.render();
				Minecraft.func_71410_x().func_110434_K().func_110577_a(overlayTexture);

				float lastBrightnessX = OpenGlHelper.lastBrightnessX;
				float lastBrightnessY = OpenGlHelper.lastBrightnessY;

				GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				// The pulse runs from 0 to 1 each second. At lastBrightnessX 120 and a sine peak
				// it becomes 0.5, so the tint is 0.25; at 240 it is always 0.
				float pos = (float) ((Math.sin(((System.currentTimeMillis()%1000)/1000d)*Math.PI*2)+1)/2);
				pos = Math.max(0, (240F-lastBrightnessX)/240F)*pos;
				GL11.glColor4d((double)pos/2, (double)pos/2, (double)pos/2, 1.0);		

				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 0);
				go.render();

				GL11.glColor4d(1.0, 1.0, 1.0, 1.0);	
				GL11.glEnable(GL11.GL_LIGHTING);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

				// Restores the lightmap saved before the full-bright pass so the next group and
				// later items use the world's light.
				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
			}
		}

		GL11.glPopMatrix();
	}

	@Override
	public TransformPreset getTransformPreset() {
		return IItemRenderer.TransformPreset.FIXED;
	}
}
