// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.ai;

public class EntityMoveHelper
{
    protected double posX, posY, posZ, speed;

    public void func_75642_a(double x, double y, double z, double speed)
    {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
        this.speed = speed;
    }

}
