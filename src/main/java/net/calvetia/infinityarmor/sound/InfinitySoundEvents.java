/*
 * Builds the mod's sound events once, when the class loads, and hands them all to the sound
 * registry when its register event fires.
 */
package net.calvetia.infinityarmor.sound;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.calvetia.infinityarmor.InfinityArmorMod;

/**
 * The mod's own sounds, named as in sounds.json. CommonProxy puts an instance on the event bus so
 * they are registered with the sound registry.
 */
public class InfinitySoundEvents
{
    public static final SoundEvent block = create("block");
    public static final SoundEvent restart = create("restart");
    public static final SoundEvent deflect = create("deflect");
    public static final SoundEvent bounce = create("bounce");
    public static final SoundEvent shieldcharge = create("shieldcharge");
    public static final SoundEvent chargefail = create("chargefail");
    public static final SoundEvent chargecancel = create("chargecancel");
    public static final SoundEvent chargesuccess = create("chargesuccess");
    public static final SoundEvent tridentcharging = create("tridentcharging");
    public static final SoundEvent firetrident = create("firetrident");

    /**
     * One location serves as both the sound name and the registry name, so "block" becomes
     * MODID:block.
     */
    private static SoundEvent create(String name)
    {
        ResourceLocation location = new ResourceLocation(InfinityArmorMod.MODID, name);
        return new SoundEvent(location).setRegistryName(location);
    }

    @SubscribeEvent
    public void registerSounds(RegistryEvent.Register<SoundEvent> event)
    {
        // Registers the fields listed here; a sound added above needs adding to this call too, or
        // this handler never registers it.
        event.getRegistry().registerAll(block, restart, deflect, bounce, shieldcharge, chargefail, chargecancel, chargesuccess, tridentcharging, firetrident);
    }
}
