// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/** The game's own sounds the mod plays, named here by their field. */
public class SoundEvents
{
    public static final SoundEvent field_187722_q = sound("field_187722_q");
    public static final SoundEvent field_193782_bq = sound("field_193782_bq");
    public static final SoundEvent field_187597_B = sound("field_187597_B");
    public static final SoundEvent field_187616_bj = sound("field_187616_bj");
    public static final SoundEvent field_187561_bM = sound("field_187561_bM");
    public static final SoundEvent field_187807_fF = sound("field_187807_fF");

    private static SoundEvent sound(String name) { return new SoundEvent(new ResourceLocation("minecraft", name.toLowerCase())); }
}
