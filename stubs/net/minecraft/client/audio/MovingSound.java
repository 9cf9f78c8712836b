// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/** A sound updated every client tick (it may move, and stops itself by setting donePlaying). */
public abstract class MovingSound extends PositionedSound
{
    protected boolean donePlaying;

    protected MovingSound(SoundEvent sound, SoundCategory category) { super(sound, category); }

    public abstract void update();

    public boolean isDonePlaying() { return donePlaying; }
}
