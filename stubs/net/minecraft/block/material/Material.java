// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.block.material;

public class Material
{
    public static final Material field_151579_a = new Material(false, false);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material field_151586_h = new Material(false, true);
    public static final Material field_151587_i = new Material(false, true);
    private final boolean solid, liquid;

    /**
     * The game's constructor takes a map colour, not flags.
     */
    public Material(boolean solid, boolean liquid)
    {
        this.solid = solid;
        this.liquid = liquid;
    }

    public boolean func_76230_c() { return solid; }
    public boolean func_76224_d() { return liquid; }
}
