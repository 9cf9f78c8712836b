// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent
{
}
