// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.common.network;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public enum NetworkRegistry
{
    INSTANCE;

    private final Map<String, SimpleNetworkWrapper> channels = new LinkedHashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name)
    {
        SimpleNetworkWrapper channel = new SimpleNetworkWrapper(name);
        channels.put(name, channel);
        return channel;
    }

    public Map<String, SimpleNetworkWrapper> getChannels() { return channels; }

    /** Hands what clients sent to the server, from the client of the given connection. */
    public void deliverToServer(NetHandlerPlayServer from) { deliver(Side.SERVER, from); }

    /** Hands what the server sent to this game's client. */
    public void deliverToClient() { deliver(Side.CLIENT, null); }

    private void deliver(Side side, NetHandlerPlayServer from)
    {
        for (SimpleNetworkWrapper channel : channels.values()) channel.deliverTo(side, from);
    }
}
