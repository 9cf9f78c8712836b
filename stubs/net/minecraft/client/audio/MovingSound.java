// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/** A sound updated every client tick (it may move, and stops itself by setting its done flag). */
public abstract class MovingSound extends PositionedSound
{
    protected boolean field_147668_j;

    protected MovingSound(SoundEvent sound, SoundCategory category) { super(sound, category); }

    /** update (ITickable) */
    public abstract void func_73660_a();

    public boolean isDonePlaying() { return field_147668_j; }
}
