/*
 * Holds one u, v texture coordinate that faces send to GL.
 */
package net.calvetia.ia.client.model.obj;

public class TextureCoordinate
{
    public float u, v;

    public TextureCoordinate(float u, float v)
    {
        this.u = u;
        this.v = v;
    }
}
