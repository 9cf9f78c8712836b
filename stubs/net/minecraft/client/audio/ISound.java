// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.audio;

import net.minecraft.util.SoundEvent;

public interface ISound
{
    SoundEvent getSound();
}
