// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted once on the client while the mods load: time to name the items' models. */
public class ModelRegistryEvent extends Event {}
