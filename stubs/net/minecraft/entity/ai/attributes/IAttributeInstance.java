// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** An entity's value of one attribute: base, then adders, then multipliers of the base sum, then compound ones. */
public class IAttributeInstance
{
    /**
     * A concrete class here; in the game this name is an interface, implemented by a modifiable
     * instance.
     */
    private final IAttribute attribute;
    private double base;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public IAttributeInstance(IAttribute attribute)
    {
        this.attribute = attribute;
        this.base = attribute.func_111110_b();
    }

    public void func_111128_a(double value) { base = value; }

    public void func_111121_a(AttributeModifier modifier)
    {
        if (modifiers.containsKey(modifier.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    public void func_111124_b(AttributeModifier modifier) { modifiers.remove(modifier.func_111167_a()); }

    public double func_111126_e()
    {
        double sum = base;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) sum += m.func_111164_d();
        double value = sum;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) value += sum * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) value *= 1 + m.func_111164_d();
        return attribute.func_111109_a(value);
    }
}
