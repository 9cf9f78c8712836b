package net.calvetia.ia.client.model.obj;

import org.lwjgl.opengl.GL11;

//Face - one polygon of a group; drawn inside the glBegin its GroupObject issues
public class Face
{
    public Vertex[] vertices;
    public Vertex[] vertexNormals;
    public Vertex faceNormal;
    public TextureCoordinate[] textureCoordinates;

    //Sends the face to GL: per-vertex normals when smooth and present, else the face normal
    public void addFaceForRender(boolean smooth)
    {
        boolean perVertex = smooth && vertexNormals != null;
        if (!perVertex)
            GL11.glNormal3f(faceNormal.x, faceNormal.y, faceNormal.z);
        for (int i = 0; i < vertices.length; i++)
        {
            if (perVertex)
                GL11.glNormal3f(vertexNormals[i].x, vertexNormals[i].y, vertexNormals[i].z);
            GL11.glTexCoord2f(textureCoordinates[i].u, textureCoordinates[i].v);
            GL11.glVertex3f(vertices[i].x, vertices[i].y, vertices[i].z);
        }
    }

    //Unit normal of the plane through the first three vertices (zero if they are in line)
    public Vertex calculateFaceNormal()
    {
        Vertex a = vertices[0], b = vertices[1], c = vertices[2];
        float ux = b.x - a.x, uy = b.y - a.y, uz = b.z - a.z;
        float vx = c.x - a.x, vy = c.y - a.y, vz = c.z - a.z;
        float nx = uy * vz - uz * vy, ny = uz * vx - ux * vz, nz = ux * vy - uy * vx;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len > 0)
        {
            nx /= len;
            ny /= len;
            nz /= len;
        }
        return new Vertex(nx, ny, nz);
    }
}
