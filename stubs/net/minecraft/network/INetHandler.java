// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.network;

/** One end of a connection; the server's is NetHandlerPlayServer. */
public interface INetHandler
{
}
