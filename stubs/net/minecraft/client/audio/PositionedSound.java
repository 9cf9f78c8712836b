// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class PositionedSound implements ISound
{
    protected final SoundEvent sound;
    protected final SoundCategory category;
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected float x, y, z;

    protected PositionedSound(SoundEvent sound, SoundCategory category)
    {
        this.sound = sound;
        this.category = category;
    }

    @Override public SoundEvent getSound() { return sound; }
    @Override public float getX() { return x; }
    @Override public float getY() { return y; }
    @Override public float getZ() { return z; }
}
