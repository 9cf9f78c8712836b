// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.nbt;

/** Numbers and booleans: 1 byte, 3 int, 5 float, 6 double. */
public class NBTPrimitive extends NBTBase
{
    private final byte id;
    private final Number value;

    public NBTPrimitive(byte id, Number value) { this.id = id; this.value = value; }
    public Number getValue() { return value; }
    @Override public NBTBase func_74737_b() { return this; }
    @Override public boolean equals(Object o) { return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
    @Override public String toString() { return String.valueOf(value); }
}
