// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Posted every client tick after the keyboard was read. */
public class InputUpdateEvent extends PlayerEvent
{
    public InputUpdateEvent(EntityPlayer player) { super(player); }
}
