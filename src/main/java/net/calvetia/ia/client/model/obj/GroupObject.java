/*
 * Renders a named list of faces with OpenGL, keeping one cached display list for smooth shading
 * and one for flat shading. The first render in a mode records every face between glBegin and
 * glEnd using the stored drawing mode, and later calls replay that list. A separate overload draws
 * one line segment per face directly, without caching.
 */
package net.calvetia.ia.client.model.obj;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

//GroupObject - Holds the face information pertaining to a group, lets you choose a drawing mode;
public class GroupObject
{
    public  String                name;
    public  ArrayList<Face>        faces = new ArrayList<Face>();
    /**
     * Defaults to -1 when not given; render passes it straight to glBegin.
     */
    public  int                    glDrawingMode;
    /**
     * Smooth shading is used only when this and the client game setting flag are both true.
     */
    boolean smooth                = true;

    public GroupObject()
    {
        this("");
    }

    public GroupObject(String name)
    {
        this(name, -1);
    }

    public GroupObject(String name, int glDrawingMode)
    {
        this.name = name;
        this.glDrawingMode = glDrawingMode;
    }

    /**
     * -1 means no list has been compiled yet for that mode; the lists are never deleted here.
     */
    int renderidsmooth = -1, renderidflat = -1;

    //Compiles a display list per shading mode on first use, then calls it
    @SideOnly(Side.CLIENT)
    public void render()
    {
       if (faces.size() > 0)
        {
           GL11.glEnable(GL11.GL_NORMALIZE);
           GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            // Once a mode's list exists, later changes to faces do not show in that mode until the
            // list is rebuilt.
            if (smooth && Minecraft.func_71410_x().field_71474_y.field_74347_j)
            {
                GL11.glShadeModel(GL11.GL_SMOOTH);
                // glIsList also catches an id the GL no longer knows, so the list is recompiled
                // instead of calling a dead id.
                if (renderidsmooth == -1 || !GL11.glIsList(renderidsmooth)) {
                    renderidsmooth = GL11.glGenLists(1);
                    GL11.glNewList(renderidsmooth, GL11.GL_COMPILE);

                    GL11.glBegin(glDrawingMode);
                    for (Face face : faces) {
                        // Inside this branch the argument always evaluates to true.
                        face.addFaceForRender(smooth && Minecraft.func_71410_x().field_71474_y.field_74347_j);
                    }
                    GL11.glEnd();
                    GL11.glEndList();
                }
                GL11.glCallList(renderidsmooth);
            }
            else
            {
                GL11.glShadeModel(GL11.GL_FLAT);
                if (renderidflat == -1 || !GL11.glIsList(renderidflat))
                {
                    renderidflat = GL11.glGenLists(1);
                    GL11.glNewList(renderidflat, GL11.GL_COMPILE);
                    GL11.glBegin(glDrawingMode);
                    for (Face face : faces) {
                        // Reached only when the smooth condition failed, so this passes false.
                        face.addFaceForRender(smooth && Minecraft.func_71410_x().field_71474_y.field_74347_j);
                    }
                    GL11.glEnd();
                    GL11.glEndList();
                }
                GL11.glCallList(renderidflat);
            }
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            GL11.glDisable(GL11.GL_NORMALIZE);
        }

    }

    /**
     * The flag is ignored; every face needs at least three vertices and one texture coordinate, or
     * indexing fails.
     */
    public void render(boolean lines)
    {
        if (faces.size() > 0)
        {
            GL11.glBegin(GL11.GL_LINES);

            for (Face face : faces)
            {
                GL11.glTexCoord2f(face.textureCoordinates[0].u, face.textureCoordinates[0].v);
                GL11.glVertex3f(face.vertices[1].x, face.vertices[1].y, face.vertices[1].z);
                GL11.glVertex3f(face.vertices[2].x, face.vertices[2].y, face.vertices[2].z);
            }
            GL11.glEnd();
        }
    }
}
