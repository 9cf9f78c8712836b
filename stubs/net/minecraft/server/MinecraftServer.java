// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.GameThread;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The server: the overworld, the nether and the end, its players and their ticks; and the tracker
 * that keeps a client's world a copy of the server's.
 */
public class MinecraftServer
{
    /** How the client builds its copy of a player; the client start sets it. */
    public static BiFunction<World, String, EntityPlayer> clientPlayerFactory;
    public final World world = new World(false, 0);
    private final Map<Integer, World> worlds = new LinkedHashMap<>();
    private EntityPlayerMP localPlayer;
    /** The server's thread and the work the network hands it. */
    public final GameThread tasks = new GameThread();

    public MinecraftServer()
    {
        worlds.put(0, world);
        worlds.put(-1, new World(false, -1));
        worlds.put(1, new World(false, 1));
        FMLCommonHandler.instance().setMinecraftServer(this);
    }

    /** The dedicated server: loads the mods on the server side and runs --ticks N ticks (0: until stopped), 20 a second. */
    public static void main(String[] args) throws InterruptedException
    {
        int ticks = args.length > 1 && args[0].equals("--ticks") ? Integer.parseInt(args[1]) : 0;
        Loader.instance().loadMods(Side.SERVER);
        MinecraftServer server = new MinecraftServer();
        printRegistrations("server");
        // Each tick is followed by a fixed 50 ms sleep whatever the tick took, unlike the game's
        // loop, which measures elapsed time and runs extra ticks to catch up.
        for (int i = 1; ticks == 0 || i <= ticks; i++)
        {
            server.tick();
            if (i % 20 == 0) System.out.println("[server] tick " + i + ": " + server.world.field_72996_f.size() + " entities");
            Thread.sleep(50);
        }
    }

    /** What the mods registered, as either side prints it once loaded. */
    public static void printRegistrations(String side)
    {
        System.out.println("[" + side + "] mods: " + Loader.instance().getModIds());
        print(side, "items", ForgeRegistries.ITEMS.getKeys());
        print(side, "sounds", ForgeRegistries.SOUND_EVENTS.getKeys());
        print(side, "recipes", ForgeRegistries.RECIPES.getKeys());
        print(side, "entities", ForgeRegistries.ENTITIES.getKeys());
        NetworkRegistry.INSTANCE.getChannels().forEach((name, channel) -> System.out.println("[" + side + "] channel " + name + ": " + channel.countMessages() + " message(s), handled on the client " + channel.countHandlers(Side.CLIENT) + ", on the server " + channel.countHandlers(Side.SERVER)));
        for (CreativeTabs tab : CreativeTabs.field_78032_a) if (tab != CreativeTabs.field_78027_g) System.out.println("[" + side + "] creative tab " + tab.func_78013_b());
    }

    private static void print(String side, String what, Collection<?> names)
    {
        System.out.println("[" + side + "] " + what + ": " + names.size());
        System.out.println("  " + names);
    }

    /**
     * Only dimensions 0, -1 and 1 are in the map, so any other id gives null, unlike Forge, which
     * tries to load a dimension that is not loaded yet.
     */
    public World func_71218_a(int dimension) { return worlds.get(dimension); }

    /** A player joins the overworld at the origin; with a client running, the first one is that client's. */
    public EntityPlayerMP addPlayer(String name)
    {
        EntityPlayerMP player = new EntityPlayerMP(world, name);
        if (clientPlayerFactory != null && localPlayer == null)
        {
            localPlayer = player;
            player.field_71135_a.hasClient = true;
        }
        world.func_72838_d(player);
        return player;
    }

    /**
     * Only world tick events are posted, unlike Forge, which also posts a server tick event at the
     * start and end of each server tick.
     */
    public void tick()
    {
        Side before = FMLCommonHandler.instance().getEffectiveSide();
        FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
        tasks.runTasks();
        if (localPlayer != null) NetworkRegistry.INSTANCE.deliverToServer(localPlayer.field_71135_a);
        for (World w : worlds.values())
        {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, w));
            w.func_72939_s();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, w));
        }
        FMLCommonHandler.instance().setEffectiveSide(before);
    }

    /**
     * Brings the client's world up to the server's world of the same dimension: entities appear
     * under the same ids, move, carry their data values, players their inventories; sounds are
     * heard. The client's own player moves the server's, except where the server pushed it.
     */
    public void syncTo(World client)
    {
        // The client's world is updated by copying fields straight from the server's objects,
        // unlike the game, which sends the changes to clients as network packets through its
        // entity tracker.
        World server = worlds.get(client.field_73011_w.getDimension());
        for (Entity e : server.field_72996_f)
        {
            Entity c = client.func_73045_a(e.func_145782_y());
            if (c == null)
            {
                c = copyOf(e, client);
                if (c == null) continue;
                c.func_70012_b(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A);
                client.func_72838_d(c);
            }
            if (e == localPlayer)
            {
                if (e.field_70133_I) copyMotion(e, c);
                copyMotion(c, e);
                e.func_70012_b(c.field_70165_t, c.field_70163_u, c.field_70161_v, c.field_70177_z, c.field_70125_A);
            }
            else
            {
                copyMotion(e, c);
                c.field_70169_q = c.field_70142_S = c.field_70165_t;
                c.field_70167_r = c.field_70137_T = c.field_70163_u;
                c.field_70166_s = c.field_70136_U = c.field_70161_v;
                c.field_70126_B = c.field_70177_z;
                c.field_70127_C = c.field_70125_A;
                c.func_70107_b(e.field_70165_t, e.field_70163_u, e.field_70161_v);
                c.field_70177_z = e.field_70177_z;
                c.field_70125_A = e.field_70125_A;
            }
            e.field_70133_I = false;
            c.func_184212_Q().syncFrom(e.func_184212_Q());
            if (e instanceof EntityPlayer)
                for (int i = 0; i < 41; i++)
                {
                    ItemStack s = ((EntityPlayer) e).field_71071_by.func_70301_a(i);
                    if (!ItemStack.func_77989_b(s, ((EntityPlayer) c).field_71071_by.func_70301_a(i))) ((EntityPlayer) c).field_71071_by.func_70299_a(i, s.func_77946_l());
                }
            else if (e instanceof EntityLivingBase && c instanceof EntityLivingBase)
                ((EntityLivingBase) c).func_70606_j(((EntityLivingBase) e).func_110143_aJ());
        }
        for (Entity c : new ArrayList<>(client.field_72996_f))
        {
            Entity e = server.func_73045_a(c.func_145782_y());
            if (e == null || e.field_70128_L) client.func_72900_e(c);
        }
        client.sounds.addAll(server.sounds);
        server.sounds.clear();
    }

    private static void copyMotion(Entity from, Entity to)
    {
        to.field_70159_w = from.field_70159_w;
        to.field_70181_x = from.field_70181_x;
        to.field_70179_y = from.field_70179_y;
    }

    private static Entity copyOf(Entity e, World client)
    {
        Entity c;
        if (e instanceof EntityPlayer)
        {
            String name = ((EntityPlayer) e).func_70005_c_();
            c = clientPlayerFactory != null ? clientPlayerFactory.apply(client, name) : new EntityPlayer(client, name);
        }
        else
        {
            try
            {
                c = e.getClass().getConstructor(World.class).newInstance(client);
            }
            catch (ReflectiveOperationException ex)
            {
                return null;
            }
        }
        c.func_145769_d(e.func_145782_y());
        c.func_184221_a(e.func_110124_au());
        return c;
    }
}
