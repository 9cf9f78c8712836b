// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Plain: no audio. A sound counts as playing for PLAY_TICKS client ticks, or until it is stopped. */
public class SoundHandler
{
    public static final int PLAY_TICKS = 40;
    private final Map<ISound, Integer> playing = new LinkedHashMap<>();
    /** The sounds started, oldest first (the last 256). */
    public final List<ISound> started = new ArrayList<>();

    /** playSound */
    public void func_147682_a(ISound sound)
    {
        if (playing.containsKey(sound)) return;
        playing.put(sound, PLAY_TICKS);
        started.add(sound);
        if (started.size() > 256) started.remove(0);
    }

    /** stopSound */
    public void func_147683_b(ISound sound) { playing.remove(sound); }

    /** isSoundPlaying */
    public boolean func_147692_c(ISound sound) { return playing.containsKey(sound); }

    public List<ISound> getPlaying() { return new ArrayList<>(playing.keySet()); }

    /** One client tick: moving sounds update; finished ones stop. */
    public void update()
    {
        for (Iterator<Map.Entry<ISound, Integer>> it = playing.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<ISound, Integer> e = it.next();
            if (e.getKey() instanceof MovingSound)
            {
                MovingSound moving = (MovingSound) e.getKey();
                moving.func_73660_a();
                if (moving.isDonePlaying())
                {
                    it.remove();
                    continue;
                }
            }
            e.setValue(e.getValue() - 1);
            if (e.getValue() <= 0) it.remove();
        }
    }
}
