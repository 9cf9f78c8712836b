// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** A named key; the client loop feeds every binding the keyboard's events by key code. */
public class KeyBinding
{
    public static final List<KeyBinding> ALL = new ArrayList<>();
    private final String description;
    private final String category;
    private final int keyCode;
    private int presses;

    public KeyBinding(String description, int keyCode, String category)
    {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    /** onTick: one press */
    public static void func_74507_a(int keyCode)
    {
        for (KeyBinding k : ALL) if (k.keyCode == keyCode) k.presses++;
    }

    /** getKeyCode */
    public int func_151463_i() { return keyCode; }

    /** isPressed: uses up one press */
    public boolean func_151468_f()
    {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public String getDescription() { return description; }
    public String getCategory() { return category; }
}
