package net.calvetia.ia.client.model.obj;

//Vertex - a position or a normal; faces share one instance per index, so identity counts
public class Vertex
{
    public float x, y, z;

    public Vertex(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
