// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.model;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.MathHelper;

/** A humanoid of six boxes; y grows downwards, the feet at 24 pixels. */
public class ModelBiped extends ModelBase
{
    /** head */
    public ModelRenderer field_78116_c;
    /** body */
    public ModelRenderer field_78115_e;
    /** right arm */
    public ModelRenderer field_178723_h;
    /** left arm */
    public ModelRenderer field_178724_i;
    /** right leg */
    public ModelRenderer field_178721_j;
    /** left leg */
    public ModelRenderer field_178722_k;
    /** isSneak */
    public boolean field_78117_n;
    /** isRiding */
    public boolean field_78093_q;

    /**
     * The game's biped also has a headwear box; this one makes and draws only these six.
     */
    public ModelBiped(float grow)
    {
        field_78116_c = new ModelRenderer(-4, -8, -4, 8, 8, 8, grow);
        field_78115_e = new ModelRenderer(-4, 0, -2, 8, 12, 4, grow);
        field_178723_h = new ModelRenderer(-3, -2, -2, 4, 12, 4, grow).at(-5, 2, 0);
        field_178724_i = new ModelRenderer(-1, -2, -2, 4, 12, 4, grow).at(5, 2, 0);
        field_178721_j = new ModelRenderer(-2, 0, -2, 4, 12, 4, grow).at(-1.9F, 12, 0);
        field_178722_k = new ModelRenderer(-2, 0, -2, 4, 12, 4, grow).at(1.9F, 12, 0);
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        for (ModelRenderer part : new ModelRenderer[] {field_78116_c, field_78115_e, field_178723_h, field_178724_i, field_178721_j, field_178722_k})
            part.render(scale);
    }

    /** Head follows the look; arms and legs swing opposite each other; sneaking leans the body. */
    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
    {
        float swing = MathHelper.func_76134_b(limbSwing * 0.6662F) * limbSwingAmount;
        field_78116_c.field_78796_g = netHeadYaw / 57.29578F;
        field_78116_c.field_78795_f = headPitch / 57.29578F;
        field_178723_h.field_78795_f = -swing;
        field_178724_i.field_78795_f = swing;
        field_178721_j.field_78795_f = swing * 1.4F;
        field_178722_k.field_78795_f = -swing * 1.4F;
        field_178723_h.field_78808_h = 0.05F + MathHelper.func_76134_b(ageInTicks * 0.09F) * 0.05F;
        field_178724_i.field_78808_h = -field_178723_h.field_78808_h;
        // The game tilts riding arms by a fifth of pi and also turns the legs outward; here the
        // angles are rounded and the legs only pitch.
        if (field_78093_q)
        {
            field_178723_h.field_78795_f -= 0.6F;
            field_178724_i.field_78795_f -= 0.6F;
            field_178721_j.field_78795_f = field_178722_k.field_78795_f = -1.4F;
        }
        boolean sneak = field_78117_n;
        field_78115_e.field_78795_f = sneak ? 0.5F : 0.0F;
        field_178723_h.field_78795_f += sneak ? 0.4F : 0.0F;
        field_178724_i.field_78795_f += sneak ? 0.4F : 0.0F;
        field_78116_c.field_78797_d = sneak ? 1.0F : 0.0F;
        field_178721_j.field_78797_d = field_178722_k.field_78797_d = sneak ? 9.0F : 12.0F;
        field_178721_j.field_78798_e = field_178722_k.field_78798_e = sneak ? 4.0F : 0.0F;
    }
}
