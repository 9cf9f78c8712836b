/*
 * Draws the infinity armor pieces and gem items from group collections using immediate-mode
 * OpenGL. render binds a base texture and sets up a transform for the view type and item. It then
 * picks the item's group collection and draws each group with one alpha-blended pass. Gem items
 * get extra additive passes that brighten them and, when charged, make them pulse. Armor groups
 * named for a gem are drawn only when the stack holds that stone, and the matrix, blend mode,
 * lighting, colour and brightness are reset before render returns.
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

public class RenderArmor implements IItemRenderer {
	ResourceLocation texture = new ResourceLocation (
			"infinityarmor", "textures/infinityarmor.png");
	ResourceLocation tridentOverlayTexture = new ResourceLocation (
			"infinityarmor", "textures/infinitytridentoverlay.png");
	ResourceLocation shieldTexture = new ResourceLocation (
			"infinityarmor", "textures/infinityshield.png");
	/**
	 * A single shared renderer; its instance state is only the three texture locations.
	 */
	public static final RenderArmor INSTANCE = new RenderArmor ();
	
	/**
	 * Tint multiplied into every pass and shared by all renders until changed; the default of 1
	 * leaves texture colours as they are.
	 */
	public static float red = 1;
	public static float green = 1;
	public static float blue = 1;
	public static float alpha = 1;


	public RenderArmor() {

	}
	
	@Override
	public void render(ItemStack stack, IBakedModel bakedModel,
			TransformType transformType, float partialTicks) {

		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);

		Collection<GroupObject> model = null;
		// All transforms below stay inside this push and are popped at the end, so the flips and
		// scales do not leak into later rendering.
		GL11.glPushMatrix();
		GL11.glTranslated(0.5, 0, .5);
		// Centres on the middle of the block in X and Z, then flips Y and Z.
		GL11.glScaled(1, -1, -1);
		
		boolean isGem = false;
		// In first person, pieces other than the feet end at a net vertical offset of 0 (-.25 + .5
		// - .25) and the feet at -.5, both scaled .75; other non-GUI views scale .5. Per-item
		// scales multiply on top, e.g. the chest in third person gets 0.5 x 1.5 = 0.75.
		if (transformType != TransformType.GUI) {
			GL11.glTranslated(0, -.25, 0);
			if ( transformType == TransformType.FIRST_PERSON_LEFT_HAND ||
				 transformType == TransformType.FIRST_PERSON_RIGHT_HAND)
			{
				if ( stack.func_77973_b() != EventHandler.infinity_armor_feet)
				{
					GL11.glTranslated(0, .5, 0);
				}
				GL11.glTranslated(0, -.25, 0);
				GL11.glScaled(.75,.75,.75);
			}
			else
			{
				GL11.glScaled(.5, .5, .5);
			}
		}

		if( stack.func_77973_b() == EventHandler.infinity_armor_head)
		{
			model = ModelRegistry.head;
			if (transformType != TransformType.GUI) {
			}
		}
		else if(stack.func_77973_b() == EventHandler.infinity_armor_legs)
		{
			model = ModelRegistry.legs;
		}
		else if(stack.func_77973_b() == EventHandler.infinity_armor_feet)
		{
			model = ModelRegistry.feet;
			if (transformType != TransformType.GUI) {
				double scale = .75;
				GL11.glScaled(scale, scale, scale);
			}
		}
		else if(stack.func_77973_b() == EventHandler.infinity_armor_chest)
		{
			double scale = 1.5;
			if (transformType != TransformType.GUI) {
				GL11.glScaled(scale, scale, scale);
			}
			model = ModelRegistry.chest;
		}
		else if(stack.func_77973_b() == EventHandler.bluegem)
		{
			model = ModelRegistry.bluegem;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
		}
		else if(stack.func_77973_b() == EventHandler.redgem)
		{
			model = ModelRegistry.redgem;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
		}
		else if(stack.func_77973_b() == EventHandler.purplegem)
		{
			model = ModelRegistry.purplegem;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
		}
		else if(stack.func_77973_b() == EventHandler.orangegem)
		{
			model = ModelRegistry.orangegem;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
		}
		else if(stack.func_77973_b() == EventHandler.greengem)
		{
			model = ModelRegistry.greengem;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
		}
		else if(stack.func_77973_b() == EventHandler.rainbowgems)
		{
			model = ModelRegistry.rainbowgems;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
		}
		else if(stack.func_77973_b() == EventHandler.chaosgem)
		{
			model = ModelRegistry.chaosgem;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
			
			// The chaos gem draws with the trident overlay texture in place of the armor texture.
			Minecraft.func_71410_x().func_110434_K().func_110577_a(tridentOverlayTexture);
		}
		else if(stack.func_77973_b() == EventHandler.yellowgem)
		{
			model = ModelRegistry.yellowgem;
			if (transformType != TransformType.GUI) {
				double scale = .5;
				GL11.glScaled(scale, scale, scale);
			}
			isGem = true;
			
			// The yellow gem draws with the shield texture in place of the armor texture.
			Minecraft.func_71410_x().func_110434_K().func_110577_a(shieldTexture);
		}
		
		if (model != null) {
			// Saved once before the loop, because a glow pass forces brightness to 240, 0 and each
			// group puts these values back afterwards.
			float lastBrightnessX = OpenGlHelper.lastBrightnessX;
			float lastBrightnessY = OpenGlHelper.lastBrightnessY;

			for (GroupObject group : model) {
				// Only the segment after the last colon decides whether a group is a gem socket
				// and which stone it needs.
				String[] parts = group.name.split(Pattern.quote(":"));

				boolean powered = false;
				// On armor, a socket group whose stone is missing is skipped entirely; for gem
				// items the charge state sets powered instead.
				if (!isGem && parts[parts.length - 1].toLowerCase().contains("gem")) {
					if (!InfinityArmor.hasStone(parts[parts.length - 1], stack)) {
						continue;
					}
					else
					{
						powered = true;
					}
				}
				else
				if ( stack.func_77973_b() instanceof ItemGem)
				{
					powered = ((ItemGem)stack.func_77973_b()).isCharged(stack);
				}
				
				// Base pass with normal alpha blending and the current tint.
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				GL11.glColor4d(red, green, blue, alpha);
				group.render();
				if ( isGem)
				{
					// An additive second pass at a quarter of the tint brightens the gem, drawn
					// with render(true).
					GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
					GL11.glColor4d(red*.25, green*.25, blue*.25, alpha);
					group.render(true);
					
					// powered has an effect only for gem items, because this block runs only when
					// isGem is set.
					if ( powered)
					{
						GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
						GL11.glDisable(GL11.GL_LIGHTING);
						// pos rises and falls between 0 and 1 once per second: 250 ms into a
						// second the sine is 1, so pos is 1; at 750 ms pos is 0.
						float pos = (float) ((Math.sin((System.currentTimeMillis()%1000) / 1000d * Math.PI * 2)+1)/2d);
						
						if ( transformType != TransformType.GUI)
						{
							// In the world the glow fades as existing brightness rises:
							// lastBrightnessX of 120 gives a factor of 0.5, and 240 or more gives
							// 0. In the GUI the pulse is simply halved.
							pos = Math.max(0, (240f-lastBrightnessX)/240f) * pos;
						}
						else
						{
							pos = pos * .5f;
						}
						
						GL11.glColor4d(red * pos, green * pos, blue * pos, alpha*pos);
						OpenGlHelper.func_77475_a (OpenGlHelper.field_77476_b, 240, 0);
						group.render();
					}
				}
				
				// Restores lighting, blending and the saved brightness after every group, so each
				// group starts from the same state.
				GL11.glEnable(GL11.GL_LIGHTING);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				OpenGlHelper.func_77475_a (OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
			}
		}

		// Resets the colour so the last tinted pass does not colour later draws.
		GL11.glColor4d(1, 1, 1, 1);

		GL11.glPopMatrix();
	}

	@Override
	public TransformPreset getTransformPreset() {
		return IItemRenderer.TransformPreset.FIXED;
	}

}
