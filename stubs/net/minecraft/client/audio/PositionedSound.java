// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class PositionedSound implements ISound
{
    protected final SoundEvent sound;
    /** x, y, z */
    protected float field_147660_d, field_147661_e, field_147658_f;

    protected PositionedSound(SoundEvent sound, SoundCategory category)
    {
        this.sound = sound;
    }

    @Override public SoundEvent getSound() { return sound; }
}
