/*
 * Loads OBJ resources from the test class path and checks vertex sharing, line-numbered load
 * errors and ModelRegistry's private fitting methods.
 */
package net.calvetia.ia.client.model.obj;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.calvetia.ia.client.model.ModelFormatException;
import net.calvetia.infinityarmor.ModelRegistry;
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
        // An identity set counts instances: eight distinct Vertex objects across all the head's
        // faces shows corners are shared, not copied per face.
        Set<Vertex> distinct = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Face face : head.faces)
            Collections.addAll(distinct, face.vertices);
        assertEquals(8, distinct.size());
        // Vertex does not override equals, so containsAll also compares identity: the shared
        // instances are the model's own list entries.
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
            // The message must name the counted line of the failing resource, not just say that
            // loading failed.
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

    /** The model registry's fitting of a loaded model, where the first vertex is the widest on x. */
    @Test
    public void modelsAreFittedOnTheirWholeBounds() throws Exception
    {
        WavefrontObject part = new WavefrontObject(new ResourceLocation("test", "models/wedge.obj"));
        // The private static fitting method is reached by reflection and invoked with a null
        // target.
        Method fit = ModelRegistry.class.getDeclaredMethod("correctModelOriginBoth", String.class, Collection.class, double.class);
        fit.setAccessible(true);
        // Only the groups are passed, yet the assertions read part.vertices, which works because
        // faces hold those same instances.
        fit.invoke(null, "wedge", part.groupObjects, 1D);
        assertEquals(0.5, part.vertices.get(0).x, 1e-6);
        assertEquals(-0.5, part.vertices.get(1).x, 1e-6);
        assertEquals(0.5, ModelRegistry.sizes.get("wedge"), 1e-6);

        // A fresh load, since the first fit already moved the vertices of part.
        WavefrontObject full = new WavefrontObject(new ResourceLocation("test", "models/wedge.obj"));
        fit = ModelRegistry.class.getDeclaredMethod("correctModelOrigin", String.class, Collection.class, double.class, double.class, double.class);
        fit.setAccessible(true);
        fit.invoke(null, "fullwedge", full.groupObjects, 1D, 0D, 0D);
        assertEquals(1, full.vertices.get(0).x, 1e-6);
        assertEquals(-1, full.vertices.get(1).x, 1e-6);
    }
}
