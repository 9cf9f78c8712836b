// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.model;

import org.lwjgl.opengl.GL11;

/** One box of a model, in pixels (1/16 block), turned about its rotation point. */
public class ModelRenderer
{
    /** showModel */
    public boolean field_78806_j = true;
    /** isHidden */
    public boolean field_78807_k;
    /** rotation point */
    public float field_78800_c, field_78797_d, field_78798_e;
    /** angles about x, y and z, in radians */
    public float field_78795_f, field_78796_g, field_78808_h;
    private final float x0, y0, z0, x1, y1, z1;

    public ModelRenderer(float x, float y, float z, int width, int height, int depth, float grow)
    {
        x0 = x - grow; y0 = y - grow; z0 = z - grow;
        x1 = x + width + grow; y1 = y + height + grow; z1 = z + depth + grow;
    }

    public ModelRenderer at(float x, float y, float z)
    {
        field_78800_c = x; field_78797_d = y; field_78798_e = z;
        return this;
    }

    public void render(float scale)
    {
        if (!field_78806_j || field_78807_k) return;
        GL11.glPushMatrix();
        GL11.glTranslatef(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
        GL11.glRotatef(field_78808_h * 57.29578F, 0, 0, 1);
        GL11.glRotatef(field_78796_g * 57.29578F, 0, 1, 0);
        GL11.glRotatef(field_78795_f * 57.29578F, 1, 0, 0);
        GL11.glScalef(scale, scale, scale);
        GL11.glBegin(GL11.GL_QUADS);
        face(0, 0, -1, x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
        face(0, 0, 1, x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
        face(-1, 0, 0, x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
        face(1, 0, 0, x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
        face(0, -1, 0, x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
        face(0, 1, 0, x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0);
        GL11.glEnd();
        GL11.glPopMatrix();
    }

    private static void face(float nx, float ny, float nz, float... v)
    {
        GL11.glNormal3f(nx, ny, nz);
        // Each face takes the whole texture, 0 to 1 on both axes, unlike the game's ModelRenderer,
        // which takes every face from its own region of the texture, set by the texture offset.
        float[] uv = {0, 0, 1, 0, 1, 1, 0, 1};
        for (int i = 0; i < 4; i++)
        {
            GL11.glTexCoord2f(uv[i * 2], uv[i * 2 + 1]);
            GL11.glVertex3f(v[i * 3], v[i * 3 + 1], v[i * 3 + 2]);
        }
    }
}
