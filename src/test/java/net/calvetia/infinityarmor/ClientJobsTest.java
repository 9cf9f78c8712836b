/*
 * Runs the client with its integrated server, tick by tick, and checks that the mod's client side
 * is installed and that its keys, sounds and renderers act in play. Tests share the game, so
 * reset() first puts back the player, key bindings and the mod's static maps. Results come from
 * those maps, the sound handler's started and playing lists, and rendered frames compared pixel by
 * pixel within screen regions.
 */
package net.calvetia.infinityarmor;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import com.evilnotch.iitemrender.handlers.IItemRendererHandler;

import net.calvetia.infinityarmor.sound.ClientSoundProxy;
import net.calvetia.infinityarmor.sound.InfinitySoundEvents;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.main.ClientGame;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/** The client's jobs: the game started in its window, with its integrated server and one player. */
public class ClientJobsTest
{
    static ClientGame game;
    /**
     * The server's player and the client's own player; loadsOnTheClient checks they have the same
     * entity id.
     */
    EntityPlayerMP player;
    EntityPlayerSP me;

    @BeforeClass
    public static void start()
    {
        game = ClientGame.start();
    }

    @Before
    public void reset() throws Exception
    {
        player = game.serverPlayer;
        me = game.mc.field_71439_g;
        // Releases use first, so an item still held in use from an earlier test stops.
        game.useItem(false);
        // Empties slots 0 to 40, removing items and armor that earlier tests gave the player.
        for (int i = 0; i < 41; i++)
            player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
        // Removes every other server entity, such as a villager, shield or orb left by an earlier
        // test.
        game.server.world.field_72996_f.stream().filter(e -> e != player).forEach(Entity::func_70106_y);
        me.func_70107_b(0, 0, 0);
        // Tests rebind jump and freeze to mouse buttons, so both go back to their keys and space
        // is marked released.
        game.mc.field_71474_y.field_74314_A.func_151462_b(Keyboard.KEY_SPACE);
        ClientProxy.freeze.func_151462_b(Keyboard.KEY_M);
        KeyBinding.func_74510_a(Keyboard.KEY_SPACE, false);
        // These maps are static and would otherwise carry one test's cooldowns, fuel and frozen
        // entities into the next.
        ClientEventHandler.cooldowns.clear();
        ClientEventHandler.fuel.clear();
        PacketAction.FROZENMAP.clear();
        PacketAction.FROZENMAP_C.clear();
        tick(2);
    }

    static void tick(int n)
    {
        for (int i = 0; i < n; i++)
            game.tick();
    }

    /**
     * Counts starts over the whole run, so tests compare with a count taken beforehand.
     */
    static long started(SoundEvent sound)
    {
        return game.mc.func_147118_V().started.stream().filter(s -> s.getSound() == sound).count();
    }

    static boolean playing(SoundEvent sound)
    {
        return game.mc.func_147118_V().getPlaying().stream().map(ISound::getSound).anyMatch(s -> s == sound);
    }

    /**
     * Renders with partial tick 0 and fails if rendering left a GL error pending.
     */
    static BufferedImage frame()
    {
        game.renderFrame(0);
        assertEquals(GL11.GL_NO_ERROR, GL11.glGetError());
        return game.readPixels();
    }

    /**
     * Counts pixels in the region whose ARGB values differ; x1 and y1 are exclusive.
     */
    static int differing(BufferedImage a, BufferedImage b, int x0, int y0, int x1, int y1)
    {
        int n = 0;
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                if (a.getRGB(x, y) != b.getRGB(x, y))
                    n++;
        return n;
    }

    @Test
    public void loadsOnTheClient()
    {
        assertEquals(ClientProxy.class, InfinityArmorMod.proxy.getClass());
        assertEquals(ClientSoundProxy.class, InfinityArmorMod.soundProxy.getClass());
        assertSame(me, InfinityArmorMod.proxy.getPlayer());
        assertEquals(player.func_145782_y(), me.func_145782_y());
        assertTrue(game.mc.func_175598_ae().renderers.get(EntityThrownShield.class) instanceof RenderInfinityShield);
        assertTrue(game.mc.func_175598_ae().renderers.get(EntityTridentBall.class) instanceof RenderTridentBall);
        assertTrue(game.mc.field_71474_y.keyBindings.contains(ClientProxy.freeze));
        assertEquals(20, IItemRendererHandler.RENDERERS.size());
        assertEquals(2, ModelRegistry.head.size());
        assertEquals(1, ModelRegistry.chaosgem.size());
        assertEquals(1, ModelRegistry.yellowgem.size());
        assertEquals(7, ModelRegistry.infinityshield.size());
    }

    @Test
    public void jumpKeyFliesWithFullBootsUntilTheFuelRunsOut()
    {
        player.func_184201_a(EntityEquipmentSlot.FEET, ServerJobsTest.withStones(EventHandler.infinity_armor_feet, "bluegem"));
        tick(1);
        // Lifts the client player ten units so it starts in the air.
        me.func_70107_b(0, 10, 0);
        // jump bound to the middle mouse button, held down as the window's events tell the bindings
        game.mc.field_71474_y.field_74314_A.func_151462_b(-98);
        KeyBinding.func_74510_a(-98, true);
        tick(2);
        String id = player.func_110124_au().toString();
        // Two ticks of holding jump must turn flight on, keyed by the player's UUID string, and
        // draw the fly fuel below 1.
        assertTrue(PacketAction.FLYMAP.get(id));
        assertTrue(ClientEventHandler.fuel.get("fly") < 1);
        frame();
        double y = me.field_70163_u;
        tick(3);
        assertTrue(me.field_70163_u > y);
        tick(30);
        // Thirty ticks later the fuel has run out: the fly cooldown reads below 1 and flight is
        // off.
        assertTrue(ClientEventHandler.cooldowns.get("fly") < 1);
        assertFalse(PacketAction.FLYMAP.get(id));
    }

    @Test
    public void freezeKeyFreezesNearbyLivingThingsAndTheClientDrawsThemInIce()
    {
        player.func_184201_a(EntityEquipmentSlot.LEGS, ServerJobsTest.withStones(EventHandler.infinity_armor_legs, "redgem", "orangegem"));
        EntityVillager villager = new EntityVillager(game.server.world);
        // Near the origin, where reset() placed the client player.
        villager.func_70107_b(0, 0, 2);
        game.server.world.func_72838_d(villager);
        tick(1);
        // freeze bound to a side mouse button, clicked
        ClientProxy.freeze.func_151462_b(-97);
        KeyBinding.func_74507_a(-97);
        tick(2);
        String id = villager.func_110124_au().toString();
        // Freezing must record the villager's UUID in both frozen maps and start the freeze
        // cooldown.
        assertTrue(PacketAction.FROZENMAP.containsKey(id));
        assertTrue(PacketAction.FROZENMAP_C.containsKey(id));
        assertTrue(ClientEventHandler.cooldowns.get("freeze") < 1);
        frame();

        // With the leggings removed and a tick run, clearing FROZENMAP_C alone must still change
        // over 100 pixels, so the ice drawn follows that map.
        player.func_184201_a(EntityEquipmentSlot.LEGS, ItemStack.field_190927_a);
        tick(1);
        BufferedImage iced = frame();
        PacketAction.FROZENMAP_C.clear();
        assertTrue(differing(iced, frame(), 0, 0, iced.getWidth(), iced.getHeight()) > 100);
    }

    @Test
    public void shieldChargeSoundsPlayOnTheClient()
    {
        player.func_184611_a(EnumHand.MAIN_HAND, EventHandler.infinity_shield.func_190903_i());
        tick(1);
        long success = started(InfinitySoundEvents.chargesuccess), cancel = started(InfinitySoundEvents.chargecancel);
        game.useItem(true);
        tick(1);
        assertTrue(playing(InfinitySoundEvents.shieldcharge));
        // One tick plus 99 more, 100 in all of holding use, must start the success sound exactly
        // once.
        tick(99);
        assertEquals(success + 1, started(InfinitySoundEvents.chargesuccess));
        // Checked without a tick: releasing must stop the charge sound and start the cancel sound
        // at once.
        game.useItem(false);
        assertFalse(playing(InfinitySoundEvents.shieldcharge));
        assertEquals(cancel + 1, started(InfinitySoundEvents.chargecancel));
    }

    @Test
    public void tridentChargesWithOneSoundAtATimeAndFiresTheOrb()
    {
        player.func_184611_a(EnumHand.MAIN_HAND, ServerJobsTest.withStones(EventHandler.infinity_trident, "chaosgem"));
        tick(1);
        ItemStack held = me.func_184586_b(EnumHand.MAIN_HAND);
        long charging = started(InfinitySoundEvents.tridentcharging);
        game.useItem(true);
        // After 45 ticks the pulling property is 1 and the charging sound has started twice, not
        // once per tick.
        tick(45);
        assertEquals(1, EventHandler.infinity_trident.func_185045_a(new ResourceLocation("pulling")).func_185085_a(held, game.clientWorld, me), 0);
        assertEquals(charging + 2, started(InfinitySoundEvents.tridentcharging));
        game.useItem(false);
        assertFalse(playing(InfinitySoundEvents.tridentcharging));
        assertTrue(playing(InfinitySoundEvents.firetrident));
        tick(1);
        EntityTridentBall orb = (EntityTridentBall) game.clientWorld.field_72996_f.stream().filter(e -> e instanceof EntityTridentBall).findFirst().get();
        // The orb fired with a chaos gem reaches the client with size 1.5.
        assertEquals(1.5F, orb.getSize(), 0.001);
    }

    @Test
    public void drawsWornArmorTheHudAndTheThrownShieldAndOrb()
    {
        BufferedImage bare = frame();
        player.func_184201_a(EntityEquipmentSlot.HEAD, ServerJobsTest.withStones(EventHandler.infinity_armor_head, "greengem"));
        player.func_184201_a(EntityEquipmentSlot.CHEST, ServerJobsTest.withStones(EventHandler.infinity_armor_chest, "bluegem"));
        player.func_184201_a(EntityEquipmentSlot.LEGS, ServerJobsTest.withStones(EventHandler.netherite_armor_legs));
        tick(1);
        BufferedImage worn = frame();
        int w = worn.getWidth(), h = worn.getHeight();
        // Worn armor must change both the right third of the top quarter and the middle third
        // below it.
        assertTrue(differing(bare, worn, w * 2 / 3, 0, w, h / 4) > 100);
        assertTrue(differing(bare, worn, w / 3, h / 4, w * 2 / 3, h) > 100);

        // A shield and an orb go either side of x 0 and are synced straight to the client, with no
        // tick before the frame.
        EntityThrownShield shield = new EntityThrownShield(game.server.world, player, EventHandler.infinity_shield.func_190903_i());
        shield.func_70107_b(-1, 1, 1.5);
        game.server.world.func_72838_d(shield);
        EntityTridentBall orb = new EntityTridentBall(game.server.world, player, 1);
        orb.func_70107_b(1, 1, 1.5);
        game.server.world.func_72838_d(orb);
        game.server.syncTo(game.clientWorld);
        BufferedImage flying = frame();
        // Each must change the left or the right third below the top quarter.
        assertTrue(differing(worn, flying, 0, h / 4, w / 3, h) > 100);
        assertTrue(differing(worn, flying, w * 2 / 3, h / 4, w, h) > 100);
    }
}
