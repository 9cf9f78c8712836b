// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.ai.attributes;

public abstract class BaseAttribute implements IAttribute
{
    private final String name;
    private final double defaultValue;

    protected BaseAttribute(IAttribute parent, String name, double defaultValue)
    {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String func_111108_a() { return name; }
    public double func_111110_b() { return defaultValue; }
    /**
     * The watch flag and the parent are ignored here; the game stores both.
     */
    public BaseAttribute func_111112_a(boolean watch) { return this; }
}
