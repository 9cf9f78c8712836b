package net.calvetia.infinityarmor.sound;

import net.minecraft.entity.Entity;
import net.minecraft.util.SoundEvent;

/**
 * The dedicated server's sound proxy. Sounds the items start themselves only play on a client, so
 * here every call does nothing; ClientSoundProxy plays them.
 */
public class CommonSoundProxy
{
    public void playMovingSound(Entity entity, SoundEvent sound)
    {
    }

    public void playPositionalSound(Entity entity, SoundEvent sound)
    {
    }

    public void stopSound(Entity entity, SoundEvent sound)
    {
    }
}
