// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer implements INetHandler
{
    public final EntityPlayerMP field_147369_b;
    /** True for the player whose client runs in this game: only its messages have somewhere to go. */
    public boolean hasClient;

    public NetHandlerPlayServer(EntityPlayerMP player) { this.field_147369_b = player; }
}
