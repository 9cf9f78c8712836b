/*
 * Pairs a living entity with a timestamp and the three position values read from it at
 * construction; the second constructor keeps those positions but replaces the timestamp.
 */
package net.calvetia.infinityarmor;

import net.minecraft.entity.EntityLivingBase;

public class FrozenEntity {
    public long timeFrozen;
    public final EntityLivingBase entity;
    public final double posX, posY, posZ;

    public FrozenEntity(EntityLivingBase entity){
        this.entity = entity;
        this.timeFrozen = System.currentTimeMillis();
        posX = entity.field_70165_t;
        posY = entity.field_70163_u;
        posZ = entity.field_70161_v;
    }

    public FrozenEntity(EntityLivingBase entity, long timeFrozen) {
        this(entity);
        this.timeFrozen = timeFrozen;
    }
}
