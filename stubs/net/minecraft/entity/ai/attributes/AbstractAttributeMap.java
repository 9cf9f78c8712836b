// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.LinkedHashMap;
import java.util.Map;

public class AbstractAttributeMap
{
    private final Map<String, IAttributeInstance> byName = new LinkedHashMap<>();

    /**
     * Registering a name twice replaces it here; the game throws instead.
     */
    public IAttributeInstance func_111150_b(IAttribute attribute)
    {
        IAttributeInstance instance = new IAttributeInstance(attribute);
        byName.put(attribute.func_111108_a(), instance);
        return instance;
    }

    public IAttributeInstance func_111151_a(IAttribute attribute) { return byName.get(attribute.func_111108_a()); }

    public void func_111148_a(Multimap<String, AttributeModifier> modifiers)
    {
        modifiers.forEach((name, m) -> { IAttributeInstance i = byName.get(name); if (i != null) i.func_111124_b(m); });
    }

    public void func_111147_b(Multimap<String, AttributeModifier> modifiers)
    {
        modifiers.forEach((name, m) -> { IAttributeInstance i = byName.get(name); if (i != null) { i.func_111124_b(m); i.func_111121_a(m); } });
    }
}
