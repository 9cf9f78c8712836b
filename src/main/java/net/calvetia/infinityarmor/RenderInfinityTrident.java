/*
 * Draws the item's model from the group list in ModelRegistry and places it for each camera
 * transform. While the baked model has no overrides, it tilts and slides the model by use time.
 * Once that use is full and the stack has all stones, it draws an additive full-bright sphere and
 * a randomly turned textured disc below the model. Each group is then drawn with the base texture,
 * and gem groups get extra additive glow passes. One matrix push and pop wrap every transform, and
 * the saved lightmap brightness is restored after each full-bright pass.
 */
package net.calvetia.infinityarmor;

import com.evilnotch.iitemrender.handlers.IItemRenderer;

import java.util.Collection;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.calvetia.ia.client.model.obj.GroupObject;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Sphere;

public class RenderInfinityTrident implements IItemRenderer {
	ResourceLocation texture = new ResourceLocation("infinityarmor", "textures/infinitytrident.png");
	ResourceLocation overlayTexture = new ResourceLocation("infinityarmor", "textures/infinitytridentoverlay.png");
	ResourceLocation energyTexture = new ResourceLocation("infinityarmor", "textures/energy2.png");
	double x, y, z;
	boolean shown = false;
	/**
	 * Starts at -1, which glIsList rejects, so the first fully charged frame compiles the sphere
	 * into a display list that later calls reuse.
	 */
	int sphereID = -1;

	@Override
	public void render(ItemStack stack, IBakedModel bakedModel, TransformType transformType, float partialTicks) {
		// The seed changes only every 100 ms, so every frame in that window gets the same
		// rotamount and the disc's angle jumps to a new random value ten times a second.
		Random rand = new Random(System.currentTimeMillis()/100%1000000l*71);
		double rotamount = rand.nextDouble()*360;
		Collection<GroupObject> model = null;
		model = ModelRegistry.infinitytrident;

		GL11.glPushMatrix();
		GL11.glTranslated(0.5, 0, 0.5);

		boolean hasStones = EventHandler.infinity_trident.hasAllStones(stack);
		float useCount = 0f;
		// Saved lightmap coordinates, put back after each pass that forces full brightness (240,
		// 0), so later draws use the world's light again.
		float lastBrightnessX = OpenGlHelper.lastBrightnessX;
		float lastBrightnessY = OpenGlHelper.lastBrightnessY;

		// GUI and ground views skip all use-time handling, so useCount stays 0.
		if (transformType==TransformType.GUI||transformType==TransformType.GROUND) {
			GL11.glTranslated(-0.4, 0.125, 0);
			GL11.glRotated(45, 0, 0, -1);
			GL11.glScaled(1.25, -1.25, -1.25);
		} else {
			// Set when the model's override list is empty; it gates all the use-time motion below.
			boolean isCharging = bakedModel.func_188617_f().getOverrides().isEmpty();

			if (isCharging&&ClientEventHandler.CURRENTLYRENDERINGPLAYER!=null) {
				// Needs a current player; without one, useCount stays 0, so amount and
				// chargedamount both end at 0.
				useCount = stack.func_77988_m()-(ClientEventHandler.CURRENTLYRENDERINGPLAYER.func_184605_cv()-partialTicks);
			}

			float amount = 0.0F;
			float chargedamount = 0.0F;

			if (isCharging) {
				if (hasStones) {
					// Compressed, halved and capped at 0.5. Example: useCount 40 gives (2-1)/10 =
					// 0.1, halved to 0.05; useCount 220 gives exactly 1, halved to 0.5; useCount
					// 420 gives 2, compressed to 1.5, halved to 0.75 and capped at 0.5.
					chargedamount = Math.max(0, useCount/20-1)/10;
					if (chargedamount>1) {
						chargedamount = 1+((chargedamount-1)/2);
					}
					if (chargedamount>10) {
						chargedamount = 10+((chargedamount-10)/4);
					}
					chargedamount = (chargedamount)/2;
					chargedamount = Math.min(0.5f, chargedamount);
				}

				// Clamped to 0..1 and reaches 1 at useCount 20; it drives the tilt and slide, and
				// the sphere and disc appear only once it is 1.
				amount = MathHelper.func_76131_a(useCount/20.0F, 0.0F, 1.0F);
			}

			if (transformType==TransformType.THIRD_PERSON_RIGHT_HAND||transformType==TransformType.THIRD_PERSON_LEFT_HAND) {
				if (transformType==TransformType.THIRD_PERSON_RIGHT_HAND) {
					GL11.glTranslated(1.5/16, 0, 0);
				}else if (transformType==TransformType.THIRD_PERSON_LEFT_HAND) {
					GL11.glTranslated(-1.5/16, 0, 0);
				}
			}

			if (isCharging) {
				if (transformType==TransformType.FIRST_PERSON_LEFT_HAND||transformType==TransformType.FIRST_PERSON_RIGHT_HAND) {
					// First-person views tilt up to 60 degrees and other views up to 85, in
					// proportion to amount.
					GL11.glRotated(-60*amount, 1, 0, 0);
				}else {
					GL11.glRotated(-85*amount, 1, 0, 0);
				}
			}

			// Turns the model into its held orientation; the later slide along X happens in this
			// rotated frame.
			GL11.glRotated(180, 0, 0, 1);
			GL11.glRotated(90, 0, 1, 0);

			if (isCharging) {
				GL11.glTranslated(-0.5*amount, 0, 0);
			}

			GL11.glTranslated(0, -0.1, 0);
			GL11.glScaled(1.5, 1.5, 1.5);

			// fully charged with all stones: draw the glowing sphere and energy disc
			if (isCharging&&amount>=1&&hasStones) {
				if (!GL11.glIsList(sphereID)) {
					Sphere sphere = new Sphere();
					sphereID = GL11.glGenLists(1);
					GL11.glNewList(sphereID, GL11.GL_COMPILE);
					sphere.draw(1, 16, 16);
					GL11.glEndList();
				}

				Minecraft.func_71410_x().func_110434_K().func_110577_a(overlayTexture);
				// A fixed texture coordinate, so the sphere, which is drawn without its own
				// coordinates, takes its colour from one spot of the overlay texture.
				GL11.glTexCoord2f(47/64f, 60/64f);

				// Full-bright lightmap so the glow ignores world light; depth writes are off so
				// the additive glow does not block what is drawn behind it afterwards.
				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 0);
				GL11.glShadeModel(GL11.GL_SMOOTH);
				GL11.glEnable(GL11.GL_BLEND);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glDepthMask(false);
				GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				GL11.glColor4f(0.75f, 0.75f, 0.75f, 0.75f);

				GL11.glPushMatrix();
				// Lowered by 1+chargedamount and scaled by chargedamount: at 0.5 the unit sphere
				// has radius 0.5, centred 1.5 below.
				GL11.glTranslated(0, -(1+chargedamount), 0);
				GL11.glScaled(chargedamount, chargedamount, chargedamount);
				GL11.glCallList(sphereID);
				GL11.glPopMatrix();

				GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				GL11.glColor4f(0.75f, 0.75f, 0.75f, 0.75f);

				Minecraft.func_71410_x().func_110434_K().func_110577_a(energyTexture);

				GL11.glPushMatrix();

				if (ClientEventHandler.CURRENTLYRENDERINGPLAYER!=null) {
					// Turns the disc about Y by a render-manager angle minus the player's angle,
					// interpolated by partialTicks between its previous and current value.
					GL11.glRotated(-(Minecraft.func_71410_x().func_175598_ae().field_78735_i-interpolate(ClientEventHandler.CURRENTLYRENDERINGPLAYER.field_70758_at, ClientEventHandler.CURRENTLYRENDERINGPLAYER.field_70759_as, partialTicks)), 0, 1, 0);
				}

				GL11.glTranslated(0, -(1+chargedamount*1.25), 0);
				// Three times the sphere's scale, so at chargedamount 0.5 the unit quad spans 1.5.
				GL11.glScaled(chargedamount*3, chargedamount*3, chargedamount*3);

				GL11.glPushMatrix();
				GL11.glRotated(rotamount, 0, 1, 0);
				// Lays the quad, which drawTexturedModalRect builds in the XY plane, flat into XZ
				// after the random turn about Y.
				GL11.glRotated(90, 1, 0, 0);
				this.drawTexturedModalRect(-0.5F, -0.5F, 0, 0, 1, 1);
				GL11.glPopMatrix();

				GL11.glPopMatrix();

				// Reset to normal
				GL11.glShadeModel(GL11.GL_FLAT);
				GL11.glColor4f(1, 1, 1, 1);
				GL11.glDisable(GL11.GL_BLEND);

				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
				GL11.glDepthMask(true);
			}
		}

		// Applies three vectors from the baked model's transform for this view: the first as scale
		// factors, the second as offsets and the third as angles, rotated in z, y, x order.
		GL11.glScalef(bakedModel.func_177552_f().func_181688_b(transformType).field_178363_d.x, bakedModel.func_177552_f().func_181688_b(transformType).field_178363_d.y, bakedModel.func_177552_f().func_181688_b(transformType).field_178363_d.z);
		GL11.glTranslatef(bakedModel.func_177552_f().func_181688_b(transformType).field_178365_c.x, bakedModel.func_177552_f().func_181688_b(transformType).field_178365_c.y, bakedModel.func_177552_f().func_181688_b(transformType).field_178365_c.z);
		GL11.glRotatef(bakedModel.func_177552_f().func_181688_b(transformType).field_178364_b.z, 0, 0, 1);
		GL11.glRotatef(bakedModel.func_177552_f().func_181688_b(transformType).field_178364_b.y, 0, 1, 0);
		GL11.glRotatef(bakedModel.func_177552_f().func_181688_b(transformType).field_178364_b.x, 1, 0, 0);

		if (model!=null) {
			for (GroupObject go : model) {
				boolean isGem = false;

				// Case-sensitive match: a group whose name contains "gem" is skipped entirely
				// unless the stack has the ChaosGem stone.
				if (go.name.contains("gem")) {
					isGem = true;
					if (!InfinityArmor.hasStone("ChaosGem", stack)) {
						continue;
					}
				}

				Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
				go.render();
				Minecraft.func_71410_x().func_110434_K().func_110577_a(overlayTexture);

				if (isGem) {
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
					// A pulse from 0 to 1 each second that fades as the saved brightness nears
					// 240. At lastBrightnessX 120 and a sine peak it becomes 0.5, giving a tint of
					// 0.25.
					float pos = (float) ((Math.sin(((System.currentTimeMillis()%1000)/1000d)*Math.PI*2)+1)/2);
					pos = Math.max(0, (240F-lastBrightnessX)/240F)*pos;
					GL11.glColor4d((double)pos/2, (double)pos/2, (double)pos/2, 1.0);		

					OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240, 0);
					go.render();

					GL11.glDisable(GL11.GL_BLEND);
				}

				// Lowercased match, so it also catches names like "Gem" that skip the stone test
				// above; such groups get this fixed 0.25 pass.
				if (go.name.toLowerCase().contains("gem")) {
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
					GL11.glColor4d(0.25, 0.25, 0.25, 1.0);	
					go.render(true);
					GL11.glDisable(GL11.GL_BLEND);
				}

				// Resets the colour, lighting and blend function after every group, so the next
				// group starts from the same state whichever passes ran.
				GL11.glColor4d(1.0, 1.0, 1.0, 1.0);	
				GL11.glEnable(GL11.GL_LIGHTING);
				// the usual alpha blend, restored after each group
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

				OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
			}
		}

		GL11.glPopMatrix();
	}

	/**
	 * Linear blend: amount 0 gives val1 and 1 gives val2; for example, 0.25 between 10 and 20
	 * gives 12.5.
	 */
	public double interpolate(double val1, double val2, double amount) { return val1 + (val2 - val1) * amount; }

	/**
	 * Draws one quad at z 0 from (x, y) to (x+widthU, y+heightV); V grows with y, and the
	 * arguments 0, 0, 1, 1 cover the whole texture once.
	 */
	public void drawTexturedModalRect(float x, float y, int minU, int minV, int widthU, int heightV) {
		float uScale = 1f;
		float vScale = 1f;
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2d((minU+0)*uScale, (minV+heightV)*vScale);
		GL11.glVertex3d(x+0f, y+heightV, 0);
		GL11.glTexCoord2d((minU+widthU)*uScale, (minV+heightV)*vScale);
		GL11.glVertex3d(x+widthU, y+heightV, 0);
		GL11.glTexCoord2d((minU+widthU)*uScale, (minV+0)*vScale);
		GL11.glVertex3d(x+widthU, y+0f, 0);
		GL11.glTexCoord2d((minU+0)*uScale, (minV+0)*vScale);
		GL11.glVertex3d(x+0f, y+0f, 0);
		GL11.glEnd();
	}

	@Override
	public TransformPreset getTransformPreset() {
		return IItemRenderer.TransformPreset.FIXED;
	}
}
