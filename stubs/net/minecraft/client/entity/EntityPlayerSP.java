// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/** The player as the client sees itself. */
public class EntityPlayerSP extends EntityPlayer
{
    public EntityPlayerSP(World world, String name) { super(world, name); }
}
