package net.calvetia.ia.client.model.obj;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.calvetia.ia.client.model.ModelFormatException;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;
import org.lwjgl.opengl.GL11;

public class WavefrontObjectTest
{
    @Test
    public void loadsGroupsWhoseFacesShareOneVertexPerIndex()
    {
        WavefrontObject armor = new WavefrontObject(new ResourceLocation("infinityarmor", "models/infinityarmor.obj"));
        GroupObject head = armor.groupObjects.stream().filter(g -> g.name.equals("Head")).findFirst().get();
        assertEquals(GL11.GL_QUADS, head.glDrawingMode);
        Set<Vertex> distinct = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Face face : head.faces)
            Collections.addAll(distinct, face.vertices);
        assertEquals(8, distinct.size());
        assertTrue(armor.vertices.containsAll(distinct));
    }

    @Test
    public void malformedLinesAndMixedGroupsAreRefusedByLine()
    {
        try
        {
            new WavefrontObject(new ResourceLocation("test", "models/broken.obj"));
            fail();
        }
        catch (ModelFormatException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("line 5"));
        }
        try
        {
            new WavefrontObject(new ResourceLocation("test", "models/mixed.obj"));
            fail();
        }
        catch (ModelFormatException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains("line 9"));
        }
    }
}
