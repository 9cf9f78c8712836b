/*
 * Draws the infinity shield as an item and as a thrown-shield entity, adding a translucent sphere
 * while the holding player blocks. The entity path applies position and interpolated rotation,
 * then hands the stack to render under the FIXED transform. render positions the group model by
 * transform type and player state, draws every group, and skips gem groups whose stone the stack
 * lacks; present gems get a pulsing additive glow. It pops its matrix and, only when blocking,
 * calls renderEffect, which rebuilds the blocking placement before drawing a sphere from a display
 * list cached in renderID. ClientEventHandler.CURRENTLYRENDERINGPLAYER must be set before
 * rendering, and the lightmap brightness is saved and restored around each full-bright pass.
 */
package net.calvetia.infinityarmor;

import com.evilnotch.iitemrender.handlers.IItemRenderer;

import java.util.Collection;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.calvetia.ia.client.model.obj.GroupObject;
import net.calvetia.infinityarmor.utils.ReflectionUtils;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Sphere;

/**
 * Serves both as the entity renderer for EntityThrownShield and as an item renderer, so one
 * instance carries the cached sphere display list and the texture for both uses.
 */
public class RenderInfinityShield extends Render<EntityThrownShield> implements IItemRenderer {

	/**
	 * Bound before every model group in render and also returned as the entity texture.
	 */
	ResourceLocation texture = new ResourceLocation("infinityarmor", "textures/infinityshield.png");
	
	double x;
	double y;
	double z;
	boolean shown = false;
	/**
	 * GLU sphere drawn only once, into the display list held by renderID, rather than every frame.
	 */
	Sphere sphere;
	{
		sphere = new Sphere();
	}
	public RenderInfinityShield() {
		// Takes whatever render manager the client holds at construction time; the entity methods
		// below re-check this against the current one.
		super(Minecraft.func_71410_x().func_175598_ae());
	}
	
	public void renderEffect2(ItemStack stack, TransformType transformType, float partialTicks, float lastBrightnessX, float lastBrightnessY) {
		// The list is compiled lazily: -1 means none was made yet, and glIsList catches an id that
		// is no longer a valid list, in which case a fresh one is compiled.
		if(renderID == -1 || !GL11.glIsList(renderID)) {
			renderID = GL11.glGenLists(1);
            GL11.glNewList(renderID, GL11.GL_COMPILE);
            sphere.draw(1.0f, 32, 32);
            GL11.glEndList();
		}
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);
		// Forces the lightmap to 240,0 so the sphere ignores world light. The end of this method
		// restores the values passed in by the caller, so callers must read them before any
		// lightmap change.
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 0.0f);
		// Charged blocking uses additive blending with a dim blue tint; otherwise it is a normal
		// alpha blend in grey at 25% opacity.
		if(EventHandler.infinity_shield.isBlockCharged(ClientEventHandler.CURRENTLYRENDERINGPLAYER, stack)) {
			GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
			GL11.glColor4f(0.05f, 0.125f, 0.5f, 0.5f);
		} else {
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glColor4f(0.5f, 0.5f, 0.5f, 0.25f);
		}
		GL11.glPushMatrix();
		GL11.glTranslated(0.0, -0.5, 0.0);
		// The scale is (a stack value minus (a player value minus partialTicks)) / 100, passed
		// with bounds 0 and 1. For example, 150 and 80 at partialTicks 0 give 0.7, so the sphere
		// has radius 0.7 and is pushed 0.35 along z.
		float useCount = MathHelper.func_76131_a((stack.func_77988_m()-(ClientEventHandler.CURRENTLYRENDERINGPLAYER.func_184605_cv()-partialTicks))/100.0f,0.0f,1.0f);
		GL11.glScaled(useCount, useCount, useCount);
		GL11.glTranslated(0.0, 0.0, useCount*0.5);
		GL11.glCallList(renderID);
		// In first person the sphere is drawn a second time mirrored through its centre, with
		// depth writes off so that copy does not hide what is drawn after it.
		if(transformType == TransformType.FIRST_PERSON_LEFT_HAND || transformType == TransformType.FIRST_PERSON_RIGHT_HAND) {
			GL11.glScaled(-1.0, -1.0, -1.0);
			GL11.glDepthMask(false);
			GL11.glCallList(renderID);
			GL11.glDepthMask(true);
		}
		GL11.glPopMatrix();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
	}
	
	public void renderEffect(ItemStack stack, IBakedModel bakedModel, TransformType transformType, float partialTicks) {
		GL11.glPushMatrix();
		
		// The cast requires the stack's item to be an ItemInfinityShield. The sphere appears only
		// outside GUI and ground views, and only when getMissingStones returns an empty
		// collection.
		if(transformType != TransformType.GUI && transformType != TransformType.GROUND && ((ItemInfinityShield)stack.func_77973_b()).getMissingStones(stack).isEmpty()) {
			
			if(renderID == -1 || !GL11.glIsList(renderID)) {
				renderID = GL11.glGenLists(1);
	            GL11.glNewList(renderID, GL11.GL_COMPILE);
	            sphere.draw(1.0f, 32, 32);
	            GL11.glEndList();
			}
	
			// render pops its matrix before calling this method, so these steps replay the
			// placement that render applies in its blocking branch; the two chains must be kept in
			// step.
			GL11.glTranslated(0.5, 0.0, 0.5);
			// Captured before the lightmap is overridden below, so it can be put back at the end.
			float lastBrightnessX = OpenGlHelper.lastBrightnessX;
			float lastBrightnessY = OpenGlHelper.lastBrightnessY;
			
			if(transformType == TransformType.FIRST_PERSON_LEFT_HAND || transformType == TransformType.FIRST_PERSON_RIGHT_HAND) {
				GL11.glTranslated(0.0, -0.25, 0.0);
			}
			GL11.glTranslated(0.0, 0.25, 0.0);
			
			if(transformType == TransformType.THIRD_PERSON_RIGHT_HAND || transformType == TransformType.THIRD_PERSON_LEFT_HAND) {
				GL11.glTranslated(0.0, 0.5, 0.0);
				if(transformType == TransformType.THIRD_PERSON_RIGHT_HAND) {
					GL11.glRotated(-14.0, 0.0, 0.0, 1.0);
					GL11.glRotated(-10.0, 0.0, 1.0, 0.0);
					GL11.glRotated(35.0, 1.0, 0.0, 0.0);
				} else if(transformType == TransformType.THIRD_PERSON_LEFT_HAND) {
					GL11.glRotated(14.0, 0.0, 0.0, 1.0);
					GL11.glRotated(10.0, 0.0, 1.0, 0.0);
					GL11.glRotated(35.0, 1.0, 0.0, 0.0);
				}
				GL11.glTranslated(0.0, -0.5, 0.0);
				if(transformType == TransformType.THIRD_PERSON_RIGHT_HAND) {
					// Shifts 1.5 sixteenths (0.09375) to the right for the right hand and to the
					// left for the left hand.
					GL11.glTranslated(1.5*0.0625, 0.0, 0.0);
				} else if(transformType == TransformType.THIRD_PERSON_LEFT_HAND) {
					GL11.glTranslated(-1.5*0.0625, 0.0, 0.0);
				}
			}
			
			// Same final flip, 7/16 lift and 1.5 scale as render, so the sphere is centred on the
			// drawn shield.
			GL11.glRotated(180.0, 0.0, 0.0, 1.0);
			GL11.glTranslated(0.0, 7.0/16.0, 0.0);
			GL11.glScaled(1.5f, 1.5f, 1.5f);
	
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_LIGHTING);
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 0.0f);
			if(EventHandler.infinity_shield.isBlockCharged(ClientEventHandler.CURRENTLYRENDERINGPLAYER, stack)) {
				GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
				GL11.glColor4f(0.05f, 0.125f, 0.5f, 0.5f);
			} else {
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
				GL11.glColor4f(0.5f, 0.5f, 0.5f, 0.25f);
			}
			GL11.glPushMatrix();
			GL11.glTranslated(0.0, -0.5, 0.0);
			float useCount = MathHelper.func_76131_a((stack.func_77988_m()-(ClientEventHandler.CURRENTLYRENDERINGPLAYER.func_184605_cv()-partialTicks))/100.0f,0.0f,1.0f);
			GL11.glScaled(useCount, useCount, useCount);
			GL11.glTranslated(0.0, 0.0, useCount*0.5);
			GL11.glCallList(renderID);
			if(transformType == TransformType.FIRST_PERSON_LEFT_HAND || transformType == TransformType.FIRST_PERSON_RIGHT_HAND) {
				GL11.glScaled(-1.0, -1.0, -1.0);
				GL11.glDepthMask(false);
				GL11.glCallList(renderID);
				GL11.glDepthMask(true);
			}
			GL11.glPopMatrix();
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_LIGHTING);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
		}
		
		// Resets colour and standard alpha blending on every path, whether or not the sphere was
		// drawn.
		GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glPopMatrix();
	}
	/**
	 * Display list id shared by renderEffect and renderEffect2; -1 means no list has been compiled
	 * yet.
	 */
	int renderID = -1;
	
	@Override
	public void func_76986_a(EntityThrownShield entity, double x, double y, double z, float entityYaw, float partialTicks) {
		// If the client's render manager has changed since construction, the private renderManager
		// field in Render is overwritten through reflection, so this renderer uses the current
		// one.
		if(this.func_177068_d() != Minecraft.func_71410_x().func_175598_ae())
			ReflectionUtils.setPrivateFieldValue(Render.class, this, "renderManager",Minecraft.func_71410_x().func_175598_ae());
		GL11.glPushMatrix();
		GL11.glTranslated(x, y, z);
		// The rotations are made about the point (0.5, 0.5, 0.115) by moving there, rotating, and
		// moving back, with pitch and roll interpolated between the previous and current tick.
		GL11.glTranslated(0.5, 0.5, 0.115);
		GL11.glRotatef(entityYaw, 0.0f, 1.0f, 0.0f);
		GL11.glRotatef(90.0f-interpolate(entity.field_70127_C, entity.field_70125_A, partialTicks), 1.0f, 0.0f, 0.0f);
		GL11.glRotatef(interpolate(entity.prevRotationRoll, entity.rotationRoll, partialTicks), 0.0f, 0.0f, 1.0f);
		GL11.glTranslated(-0.5, -0.5, -0.115);
		this.render(entity.getItemStack(), null, TransformType.FIXED, partialTicks);
		GL11.glPopMatrix();
	}

	/**
	 * Linear blend: val1 10, val2 20 and progress 0.25 give 12.5.
	 */
	public float interpolate(float val1, float val2, float progress) {
		return val1+(val2-val1)*progress;
	}

	public void render(ItemStack stack, IBakedModel bakedModel, TransformType transformType, float partialTicks) {
		Collection<GroupObject> model = null;
		boolean blocking = false;
		if(ClientEventHandler.CURRENTLYRENDERINGPLAYER != null)
			blocking = ClientEventHandler.CURRENTLYRENDERINGPLAYER.func_184587_cr() && ClientEventHandler.CURRENTLYRENDERINGPLAYER.func_184607_cu() == stack;
		model = ModelRegistry.infinityshield;
		GL11.glPushMatrix();
		GL11.glTranslated(0.5, 0.0, 0.5);
		float lastBrightnessX = OpenGlHelper.lastBrightnessX;
		float lastBrightnessY = OpenGlHelper.lastBrightnessY;
		if(transformType != TransformType.GUI) {
			if(transformType == TransformType.FIRST_PERSON_LEFT_HAND || transformType == TransformType.FIRST_PERSON_RIGHT_HAND) {
				GL11.glTranslated(0.0, -0.25, 0.0);
			}
			// The 0.25 lift is skipped only in first person when not blocking. Together with the
			// first-person drop above, first person sits 0.25 lower when idle and nets zero when
			// blocking.
			if(!((transformType == TransformType.FIRST_PERSON_LEFT_HAND || transformType == TransformType.FIRST_PERSON_RIGHT_HAND) && !blocking))
				GL11.glTranslated(0.0, 0.25, 0.0);
			
			if(transformType == TransformType.THIRD_PERSON_RIGHT_HAND || transformType == TransformType.THIRD_PERSON_LEFT_HAND) {
				if(blocking) {
					GL11.glTranslated(0.0, 0.5, 0.0);
					if(transformType == TransformType.THIRD_PERSON_RIGHT_HAND) {
						GL11.glRotated(-14.0, 0.0, 0.0, 1.0);
						GL11.glRotated(-10.0, 0.0, 1.0, 0.0);
						GL11.glRotated(35.0, 1.0, 0.0, 0.0);
					} else if(transformType == TransformType.THIRD_PERSON_LEFT_HAND) {
						GL11.glRotated(14.0, 0.0, 0.0, 1.0);
						GL11.glRotated(10.0, 0.0, 1.0, 0.0);
						GL11.glRotated(35.0, 1.0, 0.0, 0.0);
					}
					GL11.glTranslated(0.0, -0.5, 0.0);
				} else {
					// When not blocking in third person, the shield is turned -90° about z and 90°
					// about x around the point (0.1, 0.5, 0.1), after a net shift of 0.4 along z.
					GL11.glTranslated(0.0, -0.5, 0.4);
					GL11.glTranslated(0.1, 0.5, 0.1);
					GL11.glRotated(-90.0, 0.0, 0.0, 1.0);
					GL11.glRotated(90.0, 1.0, 0.0, 0.0);
					GL11.glTranslated(-0.1, -0.5, -0.1);
				}
				if(transformType == TransformType.THIRD_PERSON_RIGHT_HAND) {
					GL11.glTranslated(1.5*0.0625, 0.0, 0.0);
				} else if(transformType == TransformType.THIRD_PERSON_LEFT_HAND) {
					GL11.glTranslated(-1.5*0.0625, 0.0, 0.0);
					// The left hand, when not blocking, also gets a half turn about y and a -0.4 z
					// shift to mirror the right-hand pose.
					if(!blocking) {
						GL11.glRotated(180.0, 0.0, 1.0, 0.0);
						GL11.glTranslated(0.0, 0.0, -0.4);
					}
				}
			}

			GL11.glRotated(180.0, 0.0, 0.0, 1.0);
			GL11.glTranslated(0.0, 7.0/16.0, 0.0);
			GL11.glScaled(1.5f, 1.5f, 1.5f);
		} else {
			// The GUI view skips all hand placement and only flips y and z.
			GL11.glScaled(1.0, -1.0, -1.0);
		}
		if(model != null) {
			for(GroupObject go : model) {
				// Only the last ':'-separated part of a group name is tested. Its lowercase form
				// is checked for "gem", but hasStone gets the original case; for example,
				// "shield:GemRed" tests "GemRed", while a name without ':' is used whole.
				String[] parts = go.name.split(Pattern.quote(":"));
				boolean glow = false;
				if(parts[parts.length-1].toLowerCase().contains("gem")) {
					if(!InfinityArmor.hasStone(parts[parts.length-1],stack))
						continue;
					else
						glow = true;
				}
				Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
				go.render();
				if(glow) {
					GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
					// Pulses from 0 to 1 over each second: 0 at 750 ms, 0.5 at 0 ms and 1 at 250
					// ms.
					float pos = (float) ((Math.sin((System.currentTimeMillis()%1000L)/1000.0*Math.PI*2.0)+1.0)/2.0);
					// The pulse is weakened by the surrounding light, so it vanishes at block
					// light 240 and keeps 75% of its strength at light 60.
					pos = Math.max(0.0f, (240.0f-lastBrightnessX)/240.0f)*pos;
					GL11.glColor4d(pos, pos, pos, pos);
					// The glow pass runs at full lightmap and uses additive blending, then
					// lightmap, colour and blending are returned to their earlier state so the
					// next group draws normally.
					OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0f, 0.0f);
					go.render();
					GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
					GL11.glEnable(GL11.GL_LIGHTING);
					GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
					OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
				}
				GL11.glColor4d(1.0, 1.0, 1.0, 1.0);
				GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			}
		}
		GL11.glPopMatrix();
		// Called after the pop, so renderEffect sets up its own placement from the unmodified
		// matrix.
		if(blocking) this.renderEffect(stack, bakedModel, transformType, partialTicks);
	}

	@Override
	public TransformPreset getTransformPreset() {
		return TransformPreset.FIXED;
	}

	@Override
	protected ResourceLocation func_110775_a(EntityThrownShield entity) {
		// Applies the same render-manager refresh as the entity render method before returning the
		// shared texture.
		if(this.func_177068_d() != Minecraft.func_71410_x().func_175598_ae())
			ReflectionUtils.setPrivateFieldValue(Render.class, this, "renderManager",Minecraft.func_71410_x().func_175598_ae());
		return texture;
	}
	
}
