// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.block.model;

import org.lwjgl.util.vector.Vector3f;

public class ItemTransformVec3f
{
    /** rotation in degrees */
    public final Vector3f field_178364_b;
    /** translation in blocks */
    public final Vector3f field_178365_c;
    public final Vector3f field_178363_d;

    public ItemTransformVec3f(Vector3f rotation, Vector3f translation, Vector3f scale)
    {
        this.field_178364_b = rotation;
        this.field_178365_c = translation;
        this.field_178363_d = scale;
    }

    public static ItemTransformVec3f identity()
    {
        return new ItemTransformVec3f(new Vector3f(), new Vector3f(), new Vector3f(1, 1, 1));
    }
}
