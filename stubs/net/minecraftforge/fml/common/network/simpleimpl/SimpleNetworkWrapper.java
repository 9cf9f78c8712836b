// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel: messages are written to bytes with their discriminator, queued, and read back into a
 * new message on the other side, where the handler registered for that side receives them.
 */
public class SimpleNetworkWrapper
{
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Class<? extends IMessage>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>> handlers = new HashMap<>();
    private final List<ByteBuf> toServer = new ArrayList<>();
    private final List<ByteBuf> toClient = new ArrayList<>();

    /**
     * The channel name is ignored here; Forge uses it to route packets.
     */
    public SimpleNetworkWrapper(String name) {}

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side)
    {
        types.put(discriminator, type);
        discriminators.put(type, discriminator);
        try
        {
            handlers.computeIfAbsent(side, s -> new HashMap<>()).put(discriminator, (IMessageHandler<IMessage, IMessage>) handler.newInstance());
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException(e);
        }
    }

    public int countMessages() { return types.size(); }

    public int countHandlers(Side side) { return handlers.getOrDefault(side, new HashMap<>()).size(); }

    private ByteBuf encode(IMessage message)
    {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        return buf;
    }

    public void sendToServer(IMessage message) { toServer.add(encode(message)); }

    /** Only the player whose client runs in this game has a connection to deliver to. */
    public void sendTo(IMessage message, EntityPlayerMP player)
    {
        if (player.field_71135_a.hasClient) toClient.add(encode(message));
    }

    public void deliverTo(Side side, NetHandlerPlayServer from)
    {
        List<ByteBuf> queue = side == Side.SERVER ? toServer : toClient;
        List<ByteBuf> batch = new ArrayList<>(queue);
        queue.clear();
        for (ByteBuf buf : batch)
        {
            int discriminator = buf.readByte();
            IMessageHandler<IMessage, IMessage> handler = handlers.getOrDefault(side, new HashMap<>()).get(discriminator);
            if (handler == null) continue;
            try
            {
                IMessage message = types.get(discriminator).newInstance();
                message.fromBytes(buf);
                Side before = FMLCommonHandler.instance().getEffectiveSide();
                FMLCommonHandler.instance().setEffectiveSide(side);
                // Forge calls handlers on a network thread; here they run on the thread calling
                // deliverTo.
                IMessage reply = handler.onMessage(message, new MessageContext(from, side));
                FMLCommonHandler.instance().setEffectiveSide(before);
                if (reply != null) (side == Side.SERVER ? toClient : toServer).add(encode(reply));
            }
            catch (ReflectiveOperationException e)
            {
                throw new RuntimeException(e);
            }
        }
    }
}
