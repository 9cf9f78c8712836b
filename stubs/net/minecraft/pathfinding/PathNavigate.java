// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.pathfinding;

public class PathNavigate
{
    private boolean hasPath;

    public void func_75499_g() { hasPath = false; }
}
