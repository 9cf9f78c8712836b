// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.relauncher;

public enum Side
{
    CLIENT, SERVER;

    public boolean isServer() { return this == SERVER; }
}
