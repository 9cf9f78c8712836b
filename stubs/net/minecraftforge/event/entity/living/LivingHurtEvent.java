// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class LivingHurtEvent extends LivingEvent
{
    private float amount;

    /**
     * Drops the source; the game's event keeps it for getSource.
     */
    public LivingHurtEvent(EntityLivingBase entity, DamageSource source, float amount)
    {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
}
