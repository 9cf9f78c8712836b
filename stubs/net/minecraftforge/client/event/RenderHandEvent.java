// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Before the first-person hand and its item are drawn; cancel to draw none. */
@Cancelable
public class RenderHandEvent extends Event
{
}
