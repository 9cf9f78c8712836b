// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats
{
    /** POSITION_TEX */
    public static final VertexFormat field_181707_g = new VertexFormat(true);
}
