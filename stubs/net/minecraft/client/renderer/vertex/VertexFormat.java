// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.vertex;

public class VertexFormat
{
    public final boolean hasTexture;

    public VertexFormat(boolean hasTexture) { this.hasTexture = hasTexture; }
}
