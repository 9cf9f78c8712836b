// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource
{
    public static final DamageSource field_76379_h = new DamageSource("fall");
    public static final DamageSource field_76377_j = new DamageSource("generic");
    public final String field_76373_n;
    private final Entity immediate;
    private final Entity trueSource;

    public DamageSource(String name) { this(name, null, null); }

    public DamageSource(String name, Entity immediate, Entity trueSource)
    {
        this.field_76373_n = name;
        this.immediate = immediate;
        this.trueSource = trueSource;
    }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return new DamageSource("mob", mob, mob); }
    public static DamageSource func_76365_a(EntityPlayer player) { return new DamageSource("player", player, player); }
    /**
     * A null indirect entity falls back to the source here; the game's indirect damage sources
     * then report null.
     */
    public static DamageSource func_188403_a(Entity source, EntityLivingBase indirect) { return new DamageSource("thrown", source, indirect == null ? source : indirect); }

    public Entity func_76346_g() { return trueSource; }
}
