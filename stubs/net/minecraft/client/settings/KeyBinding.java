// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A named key or mouse button (codes below 0, the button's number less 100); the client loop feeds
 * every binding the keyboard's and mouse's events by code.
 */
public class KeyBinding
{
    public static final List<KeyBinding> ALL = new ArrayList<>();
    private final String description;
    private final String category;
    private int keyCode;
    private int presses;
    private boolean pressed;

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

    /** setKeyBindState: the key went down or up. */
    public static void func_74510_a(int keyCode, boolean pressed)
    {
        for (KeyBinding k : ALL) if (k.keyCode == keyCode) k.pressed = pressed;
    }

    /** setKeyCode: bound to another key or button, as the controls screen does. */
    public void func_151462_b(int keyCode) { this.keyCode = keyCode; }

    /** isKeyDown */
    public boolean func_151470_d() { return pressed; }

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
