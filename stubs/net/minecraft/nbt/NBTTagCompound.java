// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
    /**
     * Keeps insertion order, unlike the game's HashMap.
     */
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    /**
     * Takes a null value, unlike the game, which throws IllegalArgumentException.
     */
    public void func_74782_a(String key, NBTBase value) { map.put(key, value); }
    public NBTBase func_74781_a(String key) { return map.get(key); }
    public boolean func_74764_b(String key) { return map.containsKey(key); }

    public void func_74757_a(String key, boolean v) { map.put(key, new NBTPrimitive((byte) 1, (byte) (v ? 1 : 0))); }
    public void func_74768_a(String key, int v) { map.put(key, new NBTPrimitive((byte) 3, v)); }
    public void func_74776_a(String key, float v) { map.put(key, new NBTPrimitive((byte) 5, v)); }
    public void func_74780_a(String key, double v) { map.put(key, new NBTPrimitive((byte) 6, v)); }
    public void func_74778_a(String key, String v) { map.put(key, new NBTTagString(v)); }

    private Number number(String key)
    {
        NBTBase t = map.get(key);
        return t instanceof NBTPrimitive ? ((NBTPrimitive) t).getValue() : 0;
    }

    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public float func_74760_g(String key) { return number(key).floatValue(); }
    public double func_74769_h(String key) { return number(key).doubleValue(); }
    public String func_74779_i(String key) { NBTBase t = map.get(key); return t instanceof NBTTagString ? ((NBTTagString) t).func_150285_a_() : ""; }
    public NBTTagCompound func_74775_l(String key) { NBTBase t = map.get(key); return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound(); }


    @Override
    public NBTTagCompound func_74737_b()
    {
        NBTTagCompound copy = new NBTTagCompound();
        map.forEach((k, v) -> copy.map.put(k, v.func_74737_b()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
    /**
     * Prints the Java map form, unlike the game's own NBT text form.
     */
    @Override public String toString() { return map.toString(); }
}
