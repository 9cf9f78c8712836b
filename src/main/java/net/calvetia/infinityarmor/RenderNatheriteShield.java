/*
 * Draws the shield model from ModelRegistry. In third person it raises and angles the shield while
 * the player is using this exact stack instance. Each group is drawn twice with the base texture,
 * once mirrored for the back, then once more with a pulsing full-bright overlay. Groups whose last
 * name segment contains "star" are drawn only when the stack holds that stone.
 */
package net.calvetia.infinityarmor;

import com.evilnotch.iitemrender.handlers.IItemRenderer;

import java.util.Collection;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.calvetia.ia.client.model.obj.GroupObject;

import org.lwjgl.opengl.GL11;

public class RenderNatheriteShield implements IItemRenderer {
	ResourceLocation texture = new ResourceLocation("infinityarmor", "textures/netheriteshield.png");
	ResourceLocation overlayTexture = new ResourceLocation("infinityarmor", "textures/netheriteshieldoverlay.png");
	double x, y, z;
	boolean shown = false;

	@Override
	public void render(ItemStack stack, IBakedModel bakedModel, TransformType transformType, float partialTicks) {
		Collection<GroupObject> model = null;

		boolean blocking;

		if (ClientEventHandler.CURRENTLYRENDERINGPLAYER!=null) {
			// Compares references: only the very stack object the player is using counts, not an
			// equal copy.
			blocking = ClientEventHandler.CURRENTLYRENDERINGPLAYER.func_184587_cr()&&ClientEventHandler.CURRENTLYRENDERINGPLAYER.func_184607_cu()==stack;
		} else {
			blocking = false;
		}

		model = ModelRegistry.netheriteshield;

		GL11.glPushMatrix();
		GL11.glTranslated(0.5, 0, 0.5);

		if (transformType!=TransformType.GUI) {
			if (transformType==TransformType.THIRD_PERSON_RIGHT_HAND||transformType==TransformType.THIRD_PERSON_LEFT_HAND) {

				if (blocking) {
					// Translating up, rotating and translating back pivots the tilt about a point
					// 0.5 above the origin; the left hand mirrors the Z and Y angles.
					GL11.glTranslated(0, 0.5, 0);
					if (transformType==TransformType.THIRD_PERSON_RIGHT_HAND) {
						GL11.glRotated(-14, 0, 0, 1);
						GL11.glRotated(-10, 0, 1, 0);
						GL11.glRotated(35, 1, 0, 0);					
					} else if (transformType==TransformType.THIRD_PERSON_LEFT_HAND) {
						GL11.glRotated(14, 0, 0, 1);
						GL11.glRotated(10, 0, 1, 0);
						GL11.glRotated(35, 1, 0, 0);	
					}
					GL11.glTranslated(0, -0.5, 0);
				}

				if (transformType==TransformType.THIRD_PERSON_RIGHT_HAND) {
					GL11.glTranslated(1.5/16, 0, 0);
				}else if (transformType==TransformType.THIRD_PERSON_LEFT_HAND) {
					GL11.glTranslated(-1.5/16, 0, 0);
				}
			}

			GL11.glRotated(180, 0, 0, 1);
			GL11.glTranslated(0, 0.4375, 0);
			GL11.glScaled(1.5, 1.5, 1.5);
		} else {
			// The GUI gets no positioning, only a flip of Y and Z.
			GL11.glScaled(1, -1, -1);
		}

		if (model!=null) {
			for (GroupObject go : model) {
				// Names are split on a literal colon, and a name with no colon is its own last
				// segment. That segment is tested for "star" ignoring case, but passed unchanged
				// to the stone lookup.
				String[] parts = go.name.split(Pattern.quote(":"));

				boolean charged = false;
				if (parts[parts.length-1].toLowerCase().contains("star")) {
					if (InfinityArmor.hasStone(parts[parts.length-1], stack)) {
						charged = true;
					} else {
						continue;
					}
				}

				Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
				// two passes: the first one mirrored to draw the back face
				for (int i = 0; i<2; i++) {
					GL11.glPushMatrix();
					if (i==0) {
						GL11.glRotated(180, 0, 1, 0);
						// Vertices are scaled before they are rotated, so this copy ends mirrored
						// in X at 0.99 of the original depth, just inside the front copy.
						GL11.glScaled(1, 1, -0.99);
					}
					go.render();
					GL11.glPopMatrix();
				}
				
				Minecraft.func_71410_x().func_110434_K().func_110577_a(overlayTexture);

				float lastBrightnessX = OpenGlHelper.lastBrightnessX;
				float lastBrightnessY = OpenGlHelper.lastBrightnessY;

				GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				// The same one-second pulse, weakened as the saved lightmap brightness nears 240
				// and halved into the colour.
				float pos = (float) ((Math.sin(((System.currentTimeMillis()%1000)/1000d)*Math.PI*2)+1)/2);
				pos = Math.max(0, (240F-lastBrightnessX)/240F)*pos;
				GL11.glColor4d((double)pos/2, (double)pos/2, (double)pos/2, 1.0);		

				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 0);
				go.render();

				GL11.glColor4d(1.0, 1.0, 1.0, 1.0);	
				GL11.glEnable(GL11.GL_LIGHTING);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

				// Restores the lightmap saved before the full-bright pass so the next group is lit
				// normally.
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
