// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
    private final List<NBTBase> tags = new ArrayList<>();

    /**
     * Takes any mix of tag types, unlike the game, which drops tags whose type differs from the
     * list's first.
     */
    public void func_74742_a(NBTBase tag) { tags.add(tag); }
    public NBTBase func_74744_a(int i) { return tags.remove(i); }
    public int func_74745_c() { return tags.size(); }
    public String func_150307_f(int i) { NBTBase t = tags.get(i); return t instanceof NBTTagString ? ((NBTTagString) t).func_150285_a_() : ""; }

    @Override
    public NBTTagList func_74737_b()
    {
        NBTTagList copy = new NBTTagList();
        for (NBTBase t : tags) copy.tags.add(t.func_74737_b());
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
