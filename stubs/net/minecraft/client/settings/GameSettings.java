// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class GameSettings
{
    /** keyBindJump */
    public KeyBinding field_74314_A = new KeyBinding("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
    /** fancyGraphics */
    public boolean field_74347_j = true;
    /** The bindings shown in the controls list: the game's and those the mods register. */
    public final List<KeyBinding> keyBindings = new ArrayList<>();

    public GameSettings() { keyBindings.add(field_74314_A); }

    /** getKeyDisplayString: a key's name, or "Button N" for a mouse button (codes below 0). */
    public static String func_74298_c(int keyCode) { return keyCode < 0 ? "Button " + (keyCode + 101) : Keyboard.getKeyName(keyCode); }
}
