/*
 * Draws a custom armor mesh over a biped. When field_78116_c.field_78807_k is false it first calls
 * func_78087_a with the pose arguments; otherwise it binds a layer texture and draws the inherited
 * boxes. It then walks every group of ModelRegistry.netheritearmor, matches each group by
 * substrings of its name to one limb renderer, and turns it by that limb's angles relative to
 * field_78115_e around a pivot taken from the bounding boxes of ModelRegistry.infinityarmor. After
 * that it applies the body's own transform. Each visible group is drawn normally and then again
 * with additive blending that pulses once a second. The static centerPoint cache is filled on the
 * first call, before any limb group reads a pivot from it.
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

public class ModelNetheriteArmor extends ModelBiped {
    /**
     * Degrees per radian (about 180/π). The renderer angles are multiplied by it because
     * GL11.glRotated takes degrees.
     */
    public static final float THETA = 57.29578F;
    public ModelNetheriteArmor() {
        // The size argument of ModelBiped affects only the inherited boxes, which
        // super.func_78088_a draws below.
        super(0.125F);
    }

    /**
     * Gates the FeetLeft and FeetRight groups and takes part in choosing armorLayer2 over
     * armorLayer1.
     */
    boolean renderBoots = false;
    /**
     * Read only as the stack argument of NetheriteArmor.hasStone when a Star group is checked.
     */
    ItemStack is;
    /**
     * texture is used for ordinary groups, starTexture for Star groups, and pulseTexture for the
     * glow pass of non-Star groups; the two layer textures are used only on the inherited-box
     * path.
     */
    private static ResourceLocation texture = new ResourceLocation("infinityarmor", "textures/netheritearmor.png");
    private static ResourceLocation armorLayer1 = new ResourceLocation("infinityarmor", "textures/models/armor/netheritearmor_layer_1.png");
    private static ResourceLocation armorLayer2 = new ResourceLocation("infinityarmor", "textures/models/armor/netheritearmor_layer_2.png");
    private static ResourceLocation starTexture = new ResourceLocation("infinityarmor", "textures/netherstar.png");
    private static ResourceLocation pulseTexture = new ResourceLocation("infinityarmor", "textures/netheritearmorpulse.png");
    /**
     * Filled once and shared by all instances. Keys are the colon-separated parts of group names
     * in ModelRegistry.infinityarmor. Each maps to minX..maxZ, centerX..centerZ and sizeX..sizeZ.
     */
    private static HashMap<String, HashMap<String, Double>> centerPoint = new HashMap<String, HashMap<String, Double>>();


    /**
     * Called once per draw. The mesh loop depends on the angles already being on the limb
     * renderers, and on the GL blend function being the usual alpha blend on entry, because each
     * glow pass resets it to that.
     */
    @Override
    public void func_78088_a(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Only one branch runs: either the limbs are posed, or the inherited boxes are drawn with
        // a layer texture.
        if (!field_78116_c.field_78807_k) {
            func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entityIn);
        }else{
            // The last test repeats the enclosing condition and is always true here, so
            // armorLayer2 is chosen exactly when the body is also flagged and renderBoots is
            // false.
            if (field_78115_e.field_78807_k && !renderBoots && field_78116_c.field_78807_k) {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(armorLayer2);
            } else {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(armorLayer1);
            }
            super.func_78088_a(entityIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
        if (entityIn instanceof EntityArmorStand) {
            // On armor stands the head takes the body's field_78796_g before the head groups
            // compute their rotation relative to the body.
            field_78116_c.field_78796_g = field_78115_e.field_78796_g;
        }
        // bounding boxes of the named groups of the reference model, computed once
        if (centerPoint.isEmpty()) {
            for (GroupObject go : ModelRegistry.infinityarmor.groupObjects) {
                // A group named "A:B" adds its vertices to the boxes of both A and B. Limb lookups
                // below use the keys LeftLeg, RightLeg, LeftArm and RightArm.
                String[] split = go.name.split(Pattern.quote(":"));
                for (String topName : split) {
                    // The ±100000 sentinels are replaced by the first vertex. A key seen only in
                    // groups without vertices keeps them, which gives a size of -200000.
                    double minX = 100000;
                    double maxX = -100000;
                    double minY = 100000;
                    double maxY = -100000;
                    double minZ = 100000;
                    double maxZ = -100000;
                    // If an earlier group already produced this key, its min and max seed the
                    // scan, so the box grows to cover every group that shares the name.
                    if (centerPoint.containsKey(topName)) {
                        HashMap<String, Double> coord = centerPoint.get(topName);
                        minX = coord.get("minX");
                        maxX = coord.get("maxX");
                        minY = coord.get("minY");
                        maxY = coord.get("maxY");
                        minZ = coord.get("minZ");
                        maxZ = coord.get("maxZ");
                    }
                    for (Face f : go.faces) {
                        for (Vertex vert : f.vertices) {
                            if (vert.x < minX) {
                                minX = vert.x;
                            }
                            if (vert.y < minY) {
                                minY = vert.y;
                            }
                            if (vert.z < minZ) {
                                minZ = vert.z;
                            }
                            if (vert.x > maxX) {
                                maxX = vert.x;
                            }
                            if (vert.y > maxY) {
                                maxY = vert.y;
                            }
                            if (vert.z > maxZ) {
                                maxZ = vert.z;
                            }
                        }
                    }
                    HashMap<String, Double> map = new HashMap<String, Double>();
                    map.put("minX", minX);
                    map.put("minY", minY);
                    map.put("minZ", minZ);
                    map.put("maxX", maxX);
                    map.put("maxY", maxY);
                    map.put("maxZ", maxZ);
                    // Example: vertex x values of -0.2 and 0.3 give minX -0.2, maxX 0.3, centerX
                    // 0.05 and sizeX 0.5.
                    map.put("centerX", (minX + maxX) / 2.0D);
                    map.put("centerY", (minY + maxY) / 2.0D);
                    map.put("centerZ", (minZ + maxZ) / 2.0D);
                    map.put("sizeX", maxX - minX);
                    map.put("sizeY", maxY - minY);
                    map.put("sizeZ", maxZ - minZ);
                    centerPoint.put(topName, map);
                }
            }
        }

        // These are overwritten on each glow pass and used to restore the lightmap coordinates
        // afterwards.
        float lastBrightnessX = 0, lastBrightnessY = 0;
        for (GroupObject go : ModelRegistry.netheritearmor.groupObjects) {

            if (go.name.contains("Star")) {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(starTexture);
            } else {
                Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
            }
            boolean charged = false;

            String[] parts = go.name.split(Pattern.quote(":"));

            if (go.name.contains("Star")) {
                // The last colon-separated part of a Star group's name is the key passed to
                // hasStone. The skip happens before the matrix push, so no pop is owed.
                if (!NetheriteArmor.hasStone(parts[parts.length - 1], is)) continue;
                charged = true;
            }
            // Every transform applied to this group is undone by the pop at the end of the loop
            // body.
            GlStateManager.func_179094_E();
            ModelRenderer modelRenderer = field_78115_e;
            boolean render = true;
            // When field_78117_n is set, upper groups move up by 0.2 and all other groups move by
            // (0, -0.1, -0.125). Groups named exactly LeftArm or RightArm also move back by 0.12
            // in z.
            if (field_78117_n) {
                if (go.name.contains("Chest") || go.name.contains("LeftArm") || go.name.contains("RightArm") || go.name.contains("Head")) {
                    GL11.glTranslated(0, 0.2D, 0);
                    if (go.name.equalsIgnoreCase("LeftArm") || go.name.equalsIgnoreCase("RightArm")) {
                        GL11.glTranslated(0, 0, -0.12D);
                    }


                } else {
                    GL11.glTranslated(0, -0.1D, -1 / 8D);
                }
            }

            if (go.name.contains("Head")) {
                modelRenderer = field_78116_c;
                if (!modelRenderer.field_78807_k) {
                    // The head turns about the current origin rather than a cached pivot, by its
                    // angles minus the body's, applied about z, then y, then x.
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0, 0, 1);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0, 1, 0);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1, 0, 0);
                } else {
                    render = false;
                }
            } else if (go.name.contains("LeftLeg") || go.name.contains("FeetLeft")) {
                modelRenderer = field_178722_k;
                HashMap<String, Double> offsets = centerPoint.get("LeftLeg");
                // && binds tighter than ||. A group named exactly FeetLeft draws only when
                // renderBoots is set; any other matching group draws only while
                // field_178722_k.field_78807_k is false.
                if (!go.name.equalsIgnoreCase("FeetLeft") && !modelRenderer.field_78807_k || go.name.equalsIgnoreCase("FeetLeft") && renderBoots) {

                    // Translating to the leg box's top centre, rotating, then translating back
                    // makes the leg swing about its hip point (centerX, minY, centerZ) instead of
                    // the origin.
                    GL11.glTranslated(offsets.get("centerX"), offsets.get("minY"), offsets.get("centerZ"));
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0, 0, 1);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0, 1, 0);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1, 0, 0);
                    GL11.glTranslated(-offsets.get("centerX"), -offsets.get("minY"), -offsets.get("centerZ"));
                } else {
                    render = false;
                }
            } else if (go.name.contains("RightLeg") || go.name.contains("FeetRight")) {
                modelRenderer = field_178721_j;
                HashMap<String, Double> offsets = centerPoint.get("RightLeg");
                if (!go.name.equalsIgnoreCase("FeetRight") && !modelRenderer.field_78807_k || go.name.equalsIgnoreCase("FeetRight") && renderBoots) {
                    GL11.glTranslated(offsets.get("centerX"), offsets.get("minY"), offsets.get("centerZ"));
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0, 0, 1);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0, 1, 0);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1, 0, 0);
                    GL11.glTranslated(-offsets.get("centerX"), -offsets.get("minY"), -offsets.get("centerZ"));
                } else {
                    render = false;
                }
            } else if (go.name.contains("LeftArm")) {
                modelRenderer = field_178724_i;
                HashMap<String, Double> offsets = centerPoint.get("LeftArm");

                if (!modelRenderer.field_78807_k) {
                    // The arm pivot sits 0.1 below the top of the LeftArm box; the right arm below
                    // uses 0.12.
                    GL11.glTranslated(offsets.get("centerX"), offsets.get("minY") + 0.1D, offsets.get("centerZ"));
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0, 0, 1);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0, 1, 0);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1, 0, 0);
                    GL11.glTranslated(-offsets.get("centerX"), -(offsets.get("minY") + 0.1D), -offsets.get("centerZ"));
                } else {
                    render = false;
                }
            } else if (go.name.contains("RightArm")) {
                modelRenderer = field_178723_h;
                HashMap<String, Double> offsets = centerPoint.get("RightArm");

                if (!modelRenderer.field_78807_k) {
                    // Same pivot scheme as the left arm, lowered by 0.12 instead.
                    GL11.glTranslated(offsets.get("centerX"), offsets.get("minY") + 0.12D, offsets.get("centerZ"));
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78808_h - field_78115_e.field_78808_h) * THETA), 0, 0, 1);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78796_g - field_78115_e.field_78796_g) * THETA), 0, 1, 0);
                    GL11.glRotated(MathHelper.func_76142_g((modelRenderer.field_78795_f - field_78115_e.field_78795_f) * THETA), 1, 0, 0);
                    GL11.glTranslated(-offsets.get("centerX"), -(offsets.get("minY") + 0.12D), -offsets.get("centerZ"));
                } else {
                    render = false;
                }
            } else if (go.name.contains("Chest") || go.name.contains("Star")) {
                modelRenderer = field_78115_e;
                // Chest and drawn Star groups are hidden together with the body. Groups matching
                // no branch keep render true and only get the body transform.
                render = !modelRenderer.field_78807_k;
            }

            // every part then follows the body's transform
            modelRenderer = field_78115_e;
            // The body rotates about its own point, taken from field_78800_c, field_78797_d and
            // field_78798_e, with the same z, y, x order as the limb rotations.
            GL11.glTranslated(modelRenderer.field_78800_c, modelRenderer.field_78797_d, modelRenderer.field_78798_e);
            GL11.glRotated(MathHelper.func_76142_g(modelRenderer.field_78808_h * THETA), 0, 0, 1);
            GL11.glRotated(MathHelper.func_76142_g(modelRenderer.field_78796_g * THETA), 0, 1, 0);
            GL11.glRotated(MathHelper.func_76142_g(modelRenderer.field_78795_f * THETA), 1, 0, 0);
            GL11.glTranslated(-modelRenderer.field_78800_c, -modelRenderer.field_78797_d, -modelRenderer.field_78798_e);

            if (render) {
                go.render();
                if (charged) {
                    // Additive blending makes the second draw brighten the first one.
                    GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
                    lastBrightnessX = OpenGlHelper.lastBrightnessX;
                    lastBrightnessY = OpenGlHelper.lastBrightnessY;
                    // The brightness is a sine with a one-second period, mapped to 0..1. At 250 ms
                    // into a second it is (1+1)/2 = 1; at 0 ms it is 0.5.
                    float pos = (float) ((Math.sin(System.currentTimeMillis() % 1000 / 1000.0D * Math.PI * 2.0D) + 1.0D) / 2.0D);
                    // Star glow fades as the lightmap gets brighter. With lastBrightnessX at 60,
                    // the factor is (240-60)/240 = 0.75, so a peak pulse gives 0.75.
                    pos = Math.max(0, (240 - lastBrightnessX) / 240) * pos;
                    GL11.glColor4d(pos, pos, pos, pos);
                    // Lightmap coordinates of 240 and 0 make the glow draw at full brightness
                    // whatever the surrounding light.
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 0.0F);
                    go.render();
                    GL11.glColor4d(1, 1, 1, 1);
                    // Lighting is switched on after every glow pass whatever its state was before,
                    // and the alpha blend and saved lightmap coordinates are restored.
                    GL11.glEnable(GL11.GL_LIGHTING);
                    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
                } else {
                    // This rebinds the texture for the glow pass only. The next iteration binds
                    // texture or starTexture again before drawing.
                    Minecraft.func_71410_x().func_110434_K().func_110577_a(pulseTexture);
                    GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
                    lastBrightnessX = OpenGlHelper.lastBrightnessX;
                    lastBrightnessY = OpenGlHelper.lastBrightnessY;
                    float pos = (float) ((Math.sin(System.currentTimeMillis() % 1000 / 1000.0D * Math.PI * 2.0D) + 1.0D) / 2.0D);
                    // Unlike the Star glow, this pulse grows with light: lastBrightnessX is
                    // divided by 240 and clamped to 0..1.
                    pos = Math.min(1, Math.max(0, lastBrightnessX / 240)) * pos;
                    // Colour is halved and alpha fixed at 1. At full light and 0 ms, pos is 0.5,
                    // so the colour is 0.25.
                    GL11.glColor4d(pos / 2, pos / 2, pos / 2, 1);
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 240.0F, 0.0F);
                    go.render();
                    GL11.glColor4d(1, 1, 1, 1);
                    GL11.glEnable(GL11.GL_LIGHTING);
                    GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                    OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, lastBrightnessX, lastBrightnessY);
                }
            }
            // Pops the matrix pushed above. It runs for hidden groups too, so pushes and pops stay
            // balanced.
            GlStateManager.func_179121_F();
        }
    }

}
