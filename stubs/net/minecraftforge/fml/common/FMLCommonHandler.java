// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.common;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private Side effectiveSide = Side.SERVER;
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** The logical side of the work in progress: the server's tick or the client's. */
    public Side getEffectiveSide() { return effectiveSide; }

    public void setEffectiveSide(Side side) { effectiveSide = side; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    public void setMinecraftServer(MinecraftServer server) { this.server = server; }

    /** The thread a connection's messages belong to: the server's for a player's connection, else the client's. */
    public IThreadListener getWorldThread(INetHandler net) { return net instanceof NetHandlerPlayServer ? server.tasks : Minecraft.func_71410_x().tasks; }

    public void firePlayerCraftingEvent(EntityPlayer player, ItemStack crafted, IInventory craftMatrix)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player, crafted, craftMatrix));
    }
}
