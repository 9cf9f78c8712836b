/*
 * Forge mod entry point. It creates one network channel named after the mod id at class load, and
 * each lifecycle handler forwards to the side-specific proxy in the order preinit, init, postInit.
 * During init it also registers PacketAction with one handler class for both the client and the
 * server side.
 */
package net.calvetia.infinityarmor;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.calvetia.infinityarmor.sound.CommonSoundProxy;

@Mod(modid = InfinityArmorMod.MODID, name = InfinityArmorMod.MODNAME, acceptedMinecraftVersions = "[1.12.2]")
public class InfinityArmorMod
{
    public static final String MODID = "infinityarmor";
    public static final String MODNAME = "Infinity Armor Mod";
    
    /**
     * Created when the class loads, so the channel exists before any lifecycle event runs.
     */
    public static final SimpleNetworkWrapper NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
    
    /**
     * Forge injects an instance of the client or server class named here, depending on the side
     * running.
     */
    @SidedProxy(clientSide = "net.calvetia.infinityarmor.ClientProxy", serverSide = "net.calvetia.infinityarmor.CommonProxy")
    public static CommonProxy proxy;
    
    @SidedProxy(clientSide = "net.calvetia.infinityarmor.sound.ClientSoundProxy", serverSide = "net.calvetia.infinityarmor.sound.CommonSoundProxy")
    public static CommonSoundProxy soundProxy;
    
    @Mod.Instance(MODID)
    public static InfinityArmorMod instance;
    
    int packetID;
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        proxy.preinit();
    }
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        proxy.init();
        // Register all the messages
        NETWORK.registerMessage(PacketAction.Handler.class, PacketAction.class, packetID, Side.CLIENT);
        // The postfix increment passes the old value 0 and only then sets packetID to 1, so both
        // sides register PacketAction under discriminator 0.
        NETWORK.registerMessage(PacketAction.Handler.class, PacketAction.class, packetID++, Side.SERVER);
    }
    
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
        proxy.postInit();
    }
}
