// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.vertex.VertexFormat;

import org.lwjgl.opengl.GL11;

/** Collects vertices between begin and draw, then sends them in immediate mode. */
public class BufferBuilder
{
    private final List<double[]> vertices = new ArrayList<>();
    private final double[] current = new double[5];
    private int mode = -1;
    private VertexFormat format;

    /** begin */
    public void func_181668_a(int glMode, VertexFormat format)
    {
        if (mode != -1) throw new IllegalStateException("Already building!");
        this.mode = glMode;
        this.format = format;
        vertices.clear();
    }

    /** pos */
    public BufferBuilder func_181662_b(double x, double y, double z)
    {
        current[0] = x; current[1] = y; current[2] = z;
        return this;
    }

    /** tex */
    public BufferBuilder func_187315_a(double u, double v)
    {
        current[3] = u; current[4] = v;
        return this;
    }

    /** endVertex */
    public void func_181675_d() { vertices.add(current.clone()); }

    void draw()
    {
        if (mode == -1) throw new IllegalStateException("Not building!");
        GL11.glBegin(mode);
        for (double[] v : vertices)
        {
            // Only texture coordinates and position are sent, and always both for a textured
            // format, whereas the game's buffer sends every element of its format, such as colour,
            // normal and lightmap.
            if (format.hasTexture) GL11.glTexCoord2d(v[3], v[4]);
            GL11.glVertex3d(v[0], v[1], v[2]);
        }
        GL11.glEnd();
        vertices.clear();
        mode = -1;
    }
}
