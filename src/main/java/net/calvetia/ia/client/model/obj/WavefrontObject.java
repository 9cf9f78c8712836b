/*
 * Reads an OBJ resource into shared lists of positions, normals and texture coordinates, and into
 * groups of faces that point at entries of those lists. The constructor passes each trimmed line
 * to parseLine; g and o lines open a group, and f lines go to parseFace, which resolves indices
 * against what was read before it. Any failure comes back as ModelFormatException naming the line,
 * and faceless groups are then dropped.
 */
package net.calvetia.ia.client.model.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.calvetia.ia.client.model.IModelCustom;
import net.calvetia.ia.client.model.ModelFormatException;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

//WavefrontObject - loads an OBJ file from the class path (assets/<namespace>/<path>) into groups
public class WavefrontObject implements IModelCustom
{
    /**
     * Faces hold these same instances, not copies, so moving one moves it in every face that uses
     * it.
     */
    public ArrayList<Vertex> vertices = new ArrayList<Vertex>();
    public ArrayList<Vertex> vertexNormals = new ArrayList<Vertex>();
    public ArrayList<TextureCoordinate> textureCoordinates = new ArrayList<TextureCoordinate>();
    public ArrayList<GroupObject> groupObjects = new ArrayList<GroupObject>();
    private GroupObject currentGroup;

    public WavefrontObject(ResourceLocation resource) throws ModelFormatException
    {
        // For namespace infinityarmor and path models/a.obj this is
        // "/assets/infinityarmor/models/a.obj"; the leading slash searches from the class-path
        // root.
        String path = "/assets/" + resource.func_110624_b() + "/" + resource.func_110623_a();
        InputStream in = WavefrontObject.class.getResourceAsStream(path);
        if (in == null)
            throw new ModelFormatException("Missing model resource " + path);
        // Kept outside the try for the error message; the count includes blank and comment lines,
        // so it matches the file's own numbering.
        int lineNumber = 0;
        String line = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
        {
            while ((line = reader.readLine()) != null)
            {
                lineNumber++;
                parseLine(line.trim());
            }
        }
        catch (IOException e)
        {
            throw new ModelFormatException("Error reading model " + path, e);
        }
        catch (RuntimeException e)
        {
            // Covers every parse failure, e.g. a bad number, an unknown keyword or a face naming
            // vertex 9 after eight v lines.
            throw new ModelFormatException("Malformed line " + lineNumber + " in " + path + ": '" + line + "'", e);
        }
        // An o line followed directly by a g line, for example, leaves a group with no faces.
        groupObjects.removeIf(group -> group.faces.isEmpty());
    }

    //Any exception thrown here marks the line as malformed
    private void parseLine(String line)
    {
        if (line.isEmpty() || line.startsWith("#"))
            return;
        String[] tokens = line.split("\\s+");
        String key = tokens[0];
        if (key.equals("g") || key.equals("o"))
        {
            // All text after the keyword, so names with spaces stay whole; a repeated name starts
            // a second group rather than reopening the first.
            currentGroup = new GroupObject(line.substring(1).trim());
            groupObjects.add(currentGroup);
        }
        else if (key.equals("v"))
        {
            float[] f = floats(tokens, 3, 4);
            vertices.add(new Vertex(f[0], f[1], f[2]));
        }
        else if (key.equals("vn"))
        {
            float[] f = floats(tokens, 3, 3);
            vertexNormals.add(new Vertex(f[0], f[1], f[2]));
        }
        else if (key.equals("vt"))
        {
            float[] f = floats(tokens, 2, 3);
            textureCoordinates.add(new TextureCoordinate(f[0], f[1]));
        }
        else if (key.equals("f"))
            parseFace(tokens);
        else if (!key.equals("mtllib") && !key.equals("usemtl") && !key.equals("s"))
            throw new IllegalArgumentException("unknown keyword");
    }

    /**
     * The count of values after the keyword must lie in min..max; fewer, more or non-numeric
     * tokens throw.
     */
    private static float[] floats(String[] tokens, int min, int max)
    {
        int n = tokens.length - 1;
        if (n < min || n > max)
            throw new IllegalArgumentException("wrong number of values");
        float[] f = new float[n];
        for (int i = 0; i < n; i++)
            f[i] = Float.parseFloat(tokens[i + 1]);
        return f;
    }

    //Faces of 3 or 4 vertices as v, v/vt, v//vn or v/vt/vn, with 1-based indices
    private void parseFace(String[] tokens)
    {
        int n = tokens.length - 1;
        if (n != 3 && n != 4)
            throw new IllegalArgumentException("a face needs 3 or 4 vertices");
        Face face = new Face();
        face.vertices = new Vertex[n];
        face.textureCoordinates = new TextureCoordinate[n];
        // The first vertex fixes the form; limit -1 keeps empty parts, so "1//2" splits to "1",
        // "", "2": a normal but no texture.
        String[] first = tokens[1].split("/", -1);
        boolean hasVt = first.length > 1 && !first[1].isEmpty();
        boolean hasVn = first.length == 3;
        if (hasVn)
            face.vertexNormals = new Vertex[n];
        for (int i = 0; i < n; i++)
        {
            String[] parts = tokens[i + 1].split("/", -1);
            if (parts.length > 3 || hasVt != (parts.length > 1 && !parts[1].isEmpty()) || hasVn != (parts.length == 3))
                throw new IllegalArgumentException("mixed vertex forms");
            // Indices are 1-based, so 0 or a relative index such as -1 fails the lookup.
            face.vertices[i] = vertices.get(Integer.parseInt(parts[0]) - 1);
            face.textureCoordinates[i] = hasVt ? textureCoordinates.get(Integer.parseInt(parts[1]) - 1) : new TextureCoordinate(0, 0);
            if (hasVn)
                face.vertexNormals[i] = vertexNormals.get(Integer.parseInt(parts[2]) - 1);
        }
        face.faceNormal = face.calculateFaceNormal();

        if (currentGroup == null)
        {
            currentGroup = new GroupObject("default");
            groupObjects.add(currentGroup);
        }
        // All of a group's faces share one glBegin, so the first face fixes triangles or quads and
        // a face of the other size then throws.
        int mode = n == 3 ? GL11.GL_TRIANGLES : GL11.GL_QUADS;
        if (currentGroup.faces.isEmpty())
            currentGroup.glDrawingMode = mode;
        else if (currentGroup.glDrawingMode != mode)
            throw new IllegalArgumentException("group mixes triangles and quads");
        currentGroup.faces.add(face);
    }
}
