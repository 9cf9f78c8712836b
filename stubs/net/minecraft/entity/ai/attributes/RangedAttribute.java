// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute extends BaseAttribute
{
    private final double min, max;

    /**
     * The bounds go unchecked here; the game rejects a minimum above the maximum.
     */
    public RangedAttribute(IAttribute parent, String name, double defaultValue, double min, double max)
    {
        super(parent, name, defaultValue);
        this.min = min;
        this.max = max;
    }

    public double func_111109_a(double value) { return Math.max(min, Math.min(max, value)); }
}
