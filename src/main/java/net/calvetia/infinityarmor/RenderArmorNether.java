/*
 * Draws the netherite armor pieces from group collections using immediate-mode OpenGL, with the
 * same centring and flip as the infinity armor renderer but no tint fields or gem items. Groups
 * whose name contains "Star" use the star texture. They are drawn only when the stack holds the
 * matching stone, and then get a full-strength additive pulse. Every other group gets an additive
 * pulse of a separate pulse texture at half strength.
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

public class RenderArmorNether implements IItemRenderer {
	ResourceLocation texture = new ResourceLocation (
			"infinityarmor", "textures/netheritearmor.png");
	ResourceLocation starTexture = new ResourceLocation (
			"infinityarmor", "textures/netherstar.png");
	ResourceLocation pulseTexture = new ResourceLocation (
			"infinityarmor", "textures/netheritearmorpulse.png");
	public RenderArmorNether() {

	}

	@Override
	public void render(ItemStack stack, IBakedModel bakedModel,
			TransformType transformType, float partialTicks) {

		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);

		Collection<GroupObject> model = null;
		GL11.glPushMatrix();
		GL11.glTranslated(0.5, 0, .5);
		GL11.glScaled(1, -1, -1);
		
		boolean isGem = false;
		// Outside the GUI every piece gets the same offset and a 0.5 scale, with no first-person
		// case; the feet then end at 0.375 and the chest at 0.75.
		if (transformType != TransformType.GUI) {
			GL11.glTranslated(0, -.25, 0);
			GL11.glScaled(.5, .5, .5);
		}

		if( stack.func_77973_b() == EventHandler.netherite_armor_head)
		{
			model = ModelRegistry.netheritehead;
			if (transformType != TransformType.GUI) {
			}
		}
		else if(stack.func_77973_b() == EventHandler.netherite_armor_legs)
		{
			model = ModelRegistry.netheritelegs;
		}
		else if(stack.func_77973_b() == EventHandler.netherite_armor_feet)
		{
			model = ModelRegistry.netheritefeet;
			if (transformType != TransformType.GUI) {
				double scale = .75;
				GL11.glScaled(scale, scale, scale);
			}
		}
		else if(stack.func_77973_b() == EventHandler.netherite_armor_chest)
		{
			double scale = 1.5;
			if (transformType != TransformType.GUI) {
				GL11.glScaled(scale, scale, scale);
			}
			model = ModelRegistry.netheritechest;
		}

		if (model != null) {

			for (GroupObject group : model) {
				
				// The texture is rebound for each group because the previous group's pulse pass
				// may have left the pulse texture bound.
				if ( group.name.contains("Star"))
				{
					Minecraft.func_71410_x().func_110434_K().func_110577_a(starTexture);
				}
				else
				{
					Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
				}
				
				String[] parts = group.name.split(Pattern.quote(":"));
				
				boolean charged = false;
				// A star group is skipped when the stack lacks the stone named by the part of its
				// name after the last colon.
				if (group.name.contains("Star")) {
					if (!NetheriteArmor.hasStone(parts[parts.length - 1], stack)) {
						continue;
					}
					else
					{
						charged = true;
					}
				}
				
				// Both branches below overwrite these with the current brightness before changing
				// it.
				float lastBrightnessX = 0f;
				float lastBrightnessY = 0f;

				group.render();
				if ( charged )
				{
					GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
					lastBrightnessX = OpenGlHelper.lastBrightnessX;
					lastBrightnessY = OpenGlHelper.lastBrightnessY;
					// The same one-second pulse as the infinity renderer, scaled down as existing
					// brightness rises toward 240.
					float pos = (float) ((Math.sin((System.currentTimeMillis()%1000) / 1000d * Math.PI * 2)+1)/2d);
					pos = Math.max(0, (240f-lastBrightnessX)/240f) * pos;
					// Alpha pulses here as well, unlike the pulse-texture pass below, which keeps
					// alpha at 1 and halves the colour.
					GL11.glColor4d(pos, pos, pos,pos);
					OpenGlHelper.func_77475_a (OpenGlHelper.field_77476_b, 240, 0);
					group.render();
					GL11.glColor4d(1, 1, 1, 1);
					GL11.glEnable(GL11.GL_LIGHTING);
					GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
					OpenGlHelper.func_77475_a (OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
				}
				else
				{
					// Every non-star group gets the pulse texture drawn additively over its base
					// pass.
					Minecraft.func_71410_x().func_110434_K().func_110577_a(pulseTexture);
					GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
					lastBrightnessX = OpenGlHelper.lastBrightnessX;
					lastBrightnessY = OpenGlHelper.lastBrightnessY;
					float pos = (float) ((Math.sin((System.currentTimeMillis()%1000) / 1000d * Math.PI * 2)+1)/2d);
					pos = Math.max(0, (240f-lastBrightnessX)/240f) * pos;
					GL11.glColor4d(pos / 2d, pos / 2d, pos / 2d, 1.0);
					OpenGlHelper.func_77475_a (OpenGlHelper.field_77476_b, 240, 0);
					group.render();
					// Colour, lighting, blend mode and brightness are reset inside each branch, so
					// the base pass of the next group starts from white.
					GL11.glColor4d(1, 1, 1, 1);
					GL11.glEnable(GL11.GL_LIGHTING);
					GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
					OpenGlHelper.func_77475_a (OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
				}
			}
		}

		GL11.glPopMatrix();
	}

	@Override
	public TransformPreset getTransformPreset() {
		return IItemRenderer.TransformPreset.FIXED;
	}

}
