// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

public class ClientRegistry
{
    /** Adds the binding to the client's controls. */
    public static void registerKeyBinding(KeyBinding key)
    {
        if (!Minecraft.func_71410_x().field_71474_y.keyBindings.contains(key)) Minecraft.func_71410_x().field_71474_y.keyBindings.add(key);
    }
}
