/*
 * Renders armor as an OBJ model layered on a biped. On the first render it builds a static table
 * of bounding boxes, keyed by each colon-separated segment of the group names. Each render then
 * walks the groups and skips gem groups whose stone is absent. It picks a limb part by name, turns
 * the group about that limb's pivot relative to the body, then applies the body rotation. It draws
 * the group and redraws gems with a pulsing additive glow. The biped boxes themselves are drawn
 * only when field_78116_c is hidden.
 */
package net.calvetia.infinityarmor;

import java.util.HashMap;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.calvetia.ia.client.model.obj.Face;
import net.calvetia.ia.client.model.obj.GroupObject;
import net.calvetia.ia.client.model.obj.Vertex;

import org.lwjgl.opengl.GL11;

/**
 * Draws the OBJ groups of ModelRegistry.infinityarmor over the biped. Each group is placed by the
 * biped part whose name it contains.
 */
public class ModelInfinityArmor extends ModelBiped 
{
	public ModelInfinityArmor()
	{
		// Passes 0.125F as the biped model size to the superclass.
		super(0.125F);
	}

	/**
	 * Read only during rendering: while false, groups named exactly FeetLeft or FeetRight stay
	 * hidden and armorLayer2 can be chosen for the biped boxes.
	 */
	boolean renderBoots = false;

	/**
	 * Stack passed with each gem's name to InfinityArmor.hasStone; this class never assigns it.
	 */
	ItemStack is;

	/**
	 * Bound before the OBJ groups are drawn; the two layer textures are only used for the
	 * superclass render.
	 */
	private static ResourceLocation texture = new ResourceLocation("infinityarmor", "textures/infinityarmor.png");
	private static ResourceLocation armorLayer1 = new ResourceLocation("infinityarmor", "textures/models/armor/infinityarmor_layer_1.png");
	private static ResourceLocation armorLayer2 = new ResourceLocation("infinityarmor", "textures/models/armor/infinityarmor_layer_2.png");


	@Override
	public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		// When field_78116_c is visible, only the angles are set up and no biped boxes are drawn;
		// otherwise the boxes are drawn with a layer texture.
		if(!field_78116_c.field_78807_k)
		{
			func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
		}
		else
		{
			// Within this branch field_78116_c is already hidden, so armorLayer2 is used only when
			// field_78115_e is also hidden and renderBoots is false.
			if(field_78115_e.field_78807_k && !renderBoots && field_78116_c.field_78807_k)
				Minecraft.func_71410_x().func_110434_K().func_110577_a(armorLayer2);
			else
				Minecraft.func_71410_x().func_110434_K().func_110577_a(armorLayer1);
			
			super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
		}
		// On armor stands the head copies the body's field_78796_g, so the head's y rotation
		// relative to the body below comes out as zero.
		if(entityIn instanceof EntityArmorStand)
			field_78116_c.field_78796_g = field_78115_e.field_78796_g;

		Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);



		// The table is built from ModelRegistry.infinityarmor as it is at the first render; later
		// changes to that model are not picked up.
		if(centerPoint.isEmpty())
		{
			for(GroupObject go : ModelRegistry.infinityarmor.groupObjects)
			{
				// Pattern.quote makes the split literal. A segment shared by several groups is
				// merged: "LeftLeg" with x from 0.1 to 0.3 and "LeftLeg:Gem" with x from 0.2 to
				// 0.5 give LeftLeg minX 0.1, maxX 0.5, centerX 0.3, sizeX 0.4.
				String[] split = go.name.split(Pattern.quote(":"));
				for(String topName : split)
				{
					// Start values lie far outside the model so the first vertex replaces them; a
					// group with no vertices would leave min above max.
					double minX = 100000;
					double maxX = -100000;
					double minY = 100000;
					double maxY = -100000;
					double minZ = 100000;
					double maxZ = -100000;
					// Continue from the stored box so the merge widens it rather than replacing
					// it.
					if(centerPoint.containsKey(topName))
					{
						HashMap<String, Double> coord = centerPoint.get(topName);
						minX = coord.get("minX");
						maxX = coord.get("maxX");
						minY = coord.get("minY");
						maxY = coord.get("maxY");
						minZ = coord.get("minZ");
						maxZ = coord.get("maxZ");
					}
					for(Face face : go.faces)
					{
						for(Vertex vert : face.vertices)
						{
							if(vert.x < minX)
								minX = vert.x;
							if(vert.y < minY)
								minY = vert.y;
							if(vert.z < minZ)
								minZ = vert.z;

							if(vert.x > maxX)
								maxX = vert.x;
							if(vert.y > maxY)
								maxY = vert.y;
							if(vert.z > maxZ)
								maxZ = vert.z;
						}
					}
					HashMap<String, Double> map = new HashMap<String, Double>();
					map.put("minX", minX);
					map.put("minY", minY);
					map.put("minZ", minZ);
					map.put("maxX", maxX);
					map.put("maxY", maxY);
					map.put("maxZ", maxZ);
					map.put("centerX", (minX + maxX) / 2);
					map.put("centerY", (minY + maxY) / 2);
					map.put("centerZ", (minZ + maxZ) / 2);
					map.put("sizeX", maxX - minX);
					map.put("sizeY", maxY - minY);
					map.put("sizeZ", maxZ - minZ);

					centerPoint.put(topName, map);
				}
			}
		}
		
		// Saved before the loop so the glow pass can restore the lightmap coordinates afterwards.
		float lastBrightnessX = OpenGlHelper.lastBrightnessX;
		float lastBrightnessY = OpenGlHelper.lastBrightnessY;
		for(GroupObject go:  ModelRegistry.infinityarmor.groupObjects)
		{
			boolean glow = false;
			String[] parts = go.name.split(Pattern.quote(":"));
			// Only the last segment decides gem status; a gem whose stone hasStone does not report
			// is skipped before the matrix push, keeping push and pop balanced.
			if(parts[parts.length-1].toLowerCase().contains("gem"))
			{
				if(!InfinityArmor.hasStone(parts[parts.length-1], is)) continue;
				glow = true;
			}
			// Each group's transforms are pushed here and popped at the end of its iteration, so
			// they don't carry into the next group.
			GlStateManager.func_179094_E();
			ModelRenderer modelRenderer = field_78115_e;
			boolean render = true;
			// With field_78117_n set, upper-body groups move 0.2 in y, groups named exactly
			// LeftArm or RightArm also -0.12 in z, and all other groups -0.1 in y and -0.125 in z.
			if(field_78117_n)
			{
				if(go.name.contains("Chest") || go.name.contains("LeftArm") || go.name.contains("RightArm")
						|| go.name.contains("Head"))
				{
					GL11.glTranslated(0, 0.2, 0);
					if(go.name.equalsIgnoreCase("LeftArm") || go.name.equalsIgnoreCase("RightArm"))
						GL11.glTranslated(0, 0, -0.12);
				}
				else
					GL11.glTranslated(0, -0.1, -0.125);
			}

			// Names are checked in this order, so a name containing Head is treated as head even
			// if it also names a limb; unmatched names keep field_78115_e and are always drawn.
			if(go.name.contains("Head"))
			{
				modelRenderer = field_78116_c;
				if(modelRenderer.field_78807_k) render = false;
				else
				{
					// The body angles are subtracted because the body rotation below is applied to
					// every group; radians become degrees through THETA.
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0D, 0D, 1D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0D, 1D, 0D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1D, 0D, 0D);
				}
			}
			else if(go.name.contains("LeftLeg") || go.name.contains("FeetLeft"))
			{
				modelRenderer = field_178722_k;
				// The model needs a name segment exactly "LeftLeg" for this map to exist.
				HashMap<String, Double> offsets = centerPoint.get("LeftLeg");
				// Trace: a group named exactly FeetLeft is drawn only when renderBoots is true,
				// even if the leg is hidden; any other leg group, such as "FeetLeft:Gem", is drawn
				// only while field_178722_k is visible.
				if((go.name.equalsIgnoreCase("FeetLeft") || modelRenderer.field_78807_k) && (!go.name.equalsIgnoreCase("FeetLeft") || !renderBoots))
				{
					render = false;
				}
				else
				{
					// Translate to the leg box's x and z centre at its minimum y, rotate, then
					// translate back, so the leg turns about that point instead of the origin.
					GL11.glTranslated(offsets.get("centerX"), offsets.get("minY"), offsets.get("centerZ"));

					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0D, 0D, 1D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0D, 1D, 0D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1D, 0D, 0D);

					GL11.glTranslated(-offsets.get("centerX"), -offsets.get("minY"), -offsets.get("centerZ"));
				}
			}
			else if(go.name.contains("RightLeg") || go.name.contains("FeetRight"))
			{
				modelRenderer = field_178721_j;
				HashMap<String, Double> offsets = centerPoint.get("RightLeg");
				// Same visibility rule as the left leg, using FeetRight and field_178721_j.
				if((go.name.equalsIgnoreCase("FeetRight") || modelRenderer.field_78807_k) && (!go.name.equalsIgnoreCase("FeetRight") || !renderBoots))
				{
					render = false;
				}
				else
				{
					GL11.glTranslated(offsets.get("centerX"), offsets.get("minY"), offsets.get("centerZ"));

					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0D, 0D, 1D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0D, 1D, 0D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1D, 0D, 0D);

					GL11.glTranslated(-offsets.get("centerX"), -offsets.get("minY"), -offsets.get("centerZ"));
				}
			}
			else if(go.name.contains("LeftArm"))
			{
				modelRenderer = field_178724_i;
				HashMap<String, Double> offsets = centerPoint.get("LeftArm");
				if(modelRenderer.field_78807_k)
				{
					render = false;
				}
				else
				{
					// The pivot's y is the arm box's minimum plus 0.1 (0.12 for the right arm);
					// the reverse translation uses the same amount so only the rotation remains.
					GL11.glTranslated(offsets.get("centerX"), offsets.get("minY") + 0.1, offsets.get("centerZ"));

					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0D, 0D, 1D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0D, 1D, 0D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1D, 0D, 0D);

					GL11.glTranslated(-offsets.get("centerX"), -(offsets.get("minY") + 0.1D), -offsets.get("centerZ"));
				}
			}
			else if(go.name.contains("RightArm"))
			{
				modelRenderer = field_178723_h;
				HashMap<String, Double> offsets = centerPoint.get("RightArm");
				if(modelRenderer.field_78807_k)
				{
					render = false;
				}
				else
				{
					GL11.glTranslated(offsets.get("centerX"), offsets.get("minY") + 0.12, offsets.get("centerZ"));

					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0D, 0D, 1D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0D, 1D, 0D);
					GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1D, 0D, 0D);

					GL11.glTranslated(-offsets.get("centerX"), -(offsets.get("minY") + 0.12D), -offsets.get("centerZ"));
				}
			}
			else if(go.name.contains("Chest"))
			{
				// Chest groups get no limb rotation; they are only hidden along with
				// field_78115_e.
				render = !field_78115_e.field_78807_k;
			}
			// Every group turns with the body about the body's rotation point, using the same
			// translate, rotate, translate-back pattern as the limbs.
			GL11.glTranslated(field_78115_e.field_78800_c, field_78115_e.field_78797_d, field_78115_e.field_78798_e);
			GL11.glRotated(MathHelper.func_76142_g(field_78115_e.field_78808_h * THETA), 0D, 0D, 1D);
			GL11.glRotated(MathHelper.func_76142_g(field_78115_e.field_78796_g * THETA), 0D, 1D, 0D);
			GL11.glRotated(MathHelper.func_76142_g(field_78115_e.field_78795_f * THETA), 1D, 0D, 0D);
			GL11.glTranslated(-field_78115_e.field_78800_c, -field_78115_e.field_78797_d, -field_78115_e.field_78798_e);

			if(render)
			{
				go.render();
				if(glow)
				{
					// Additive second pass: pos = (sin(2π·(ms mod 1000)/1000)+1)/2 cycles from 0
					// to 1 each second, scaled by how far lastBrightnessX is below 240; at 250 ms
					// with lastBrightnessX 120 it gives 1 × 0.5 = 0.5.
					GL11.glBlendFunc (GL11.GL_ONE, GL11.GL_ONE);
					float pos = (float) ((Math.sin(((System.currentTimeMillis() % 1000) / 1000D) * Math.PI * 2) + 1) / 2);
					pos = Math.max(0, (240.0F - lastBrightnessX) / 240.0F) * pos;
					GL11.glColor4d(pos, pos, pos, pos);
			        // Lightmap coordinates of 240 and 0 make the glow pass ignore surrounding
			        // light.
			        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 0);
					go.render();
					// Reset colour, lighting, blend function and the saved lightmap so later draws
					// don't inherit the glow state.
					GL11.glColor4d(1, 1, 1, 1);
					GL11.glEnable(GL11.GL_LIGHTING);
					GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			        OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
				}
			}

			// Matches the push above; it runs for every group not skipped as a missing gem.
			GlStateManager.func_179121_F();
		}
	}

	/**
	 * 1 rad in deg
	 */
	public static final float THETA = (float) (180D / Math.PI);

	/**
	 * Static, so all instances share one table built once; outer keys are name segments, inner
	 * keys are min, max, center and size per axis.
	 */
	private static HashMap<String, HashMap<String, Double>> centerPoint = new HashMap<String, HashMap<String, Double>>();

}
