// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.network.datasync;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

/** Values an entity shares with its copies on clients: the server sets them, the tracker copies them over. */
public class EntityDataManager
{
    private static int nextId;
    private final Map<Integer, Object> values = new LinkedHashMap<>();
    private final Map<Integer, DataParameter<?>> keys = new LinkedHashMap<>();

    public EntityDataManager(Entity entity) {}

    public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> cls, DataSerializer<T> serializer)
    {
        return new DataParameter<>(nextId++, serializer);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value)
    {
        if (keys.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        keys.put(key.func_187155_a(), key);
        values.put(key.func_187155_a(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key)
    {
        if (!keys.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Unknown data parameter " + key.func_187155_a());
        return (T) values.get(key.func_187155_a());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value)
    {
        func_187225_a(key);
        values.put(key.func_187155_a(), value);
    }

    /** The tracker's copy of the server's values into a client's entity. */
    @SuppressWarnings("unchecked")
    public void syncFrom(EntityDataManager server)
    {
        for (Map.Entry<Integer, DataParameter<?>> e : server.keys.entrySet())
            if (keys.containsKey(e.getKey()))
                values.put(e.getKey(), ((DataSerializer<Object>) e.getValue().func_187156_b()).func_192717_a(server.values.get(e.getKey())));
    }
}
