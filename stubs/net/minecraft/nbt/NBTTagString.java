// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase
{
    private final String data;

    /**
     * Takes null, unlike the game, which throws on it.
     */
    public NBTTagString(String data) { this.data = data; }
    public String func_150285_a_() { return data; }
    @Override public NBTBase func_74737_b() { return this; }
    @Override public boolean equals(Object o) { return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
    @Override public String toString() { return "\"" + data + "\""; }
}
