// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer;

public class Tessellator
{
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    public static Tessellator func_178181_a() { return INSTANCE; }
    public BufferBuilder func_178180_c() { return buffer; }
    /** draw */
    public void func_78381_a() { buffer.draw(); }
}
