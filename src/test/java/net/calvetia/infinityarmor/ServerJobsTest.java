/*
 * Exercises the mod's server-side behaviour against one MinecraftServer and World that the whole
 * class shares. The mods are loaded for the server side once, before the server is built. Before
 * each test a fresh player is added and the recorded sounds are emptied; after each test the
 * entity lists of dimensions -1 to 1 and the frozen-entity map are emptied. Tests build stacks,
 * run a 3x3 crafting grid, advance server ticks, spawn entities and deliver client messages, then
 * check registration, crafting, gem charging, armour, shield, trident, saving, client sync, drops,
 * loot and message bytes through asserted values.
 */
package net.calvetia.infinityarmor;

import static org.junit.Assert.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.calvetia.infinityarmor.sound.CommonSoundProxy;
import net.calvetia.infinityarmor.sound.InfinitySoundEvents;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.inventory.SlotCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs as the dedicated server runs them: the mod loaded on the server side, one player a test. */
public class ServerJobsTest
{
    /**
     * Static and built once, so world state such as placed blocks carries from test to test unless
     * a test puts it back itself, as the yellow gem and orb tests do.
     */
    static MinecraftServer server;
    static World world;
    /**
     * Set anew by join before every test; JUnit makes a new instance of the class per test, so
     * this field never carries over between tests.
     */
    EntityPlayerMP player;
    /**
     * The grid from the most recent craft call, kept so a test can read what taking the result
     * left behind, such as the stripped chest in slot 0.
     */
    InventoryCrafting grid;

    @BeforeClass
    public static void boot()
    {
        // Runs before the server is constructed, so the registry counts checked in
        // loadsOnTheDedicatedServer are already filled when any test runs.
        Loader.instance().loadMods(Side.SERVER);
        server = new MinecraftServer();
        world = server.world;
    }

    @Before
    public void join()
    {
        player = server.addPlayer("Steve");
        // The sound list is compared with exact equality in the slotting test, so sounds left over
        // from an earlier test would break that assertion.
        world.sounds.clear();
    }

    @After
    public void leave()
    {
        // Covers -1, 0 and 1, the three dimensions the red gem test moves the player through, so
        // entities added in any of them are gone before the next test.
        for (int dimension = -1; dimension <= 1; dimension++)
        {
            server.func_71218_a(dimension).field_72996_f.clear();
            server.func_71218_a(dimension).field_73010_i.clear();
        }
        // FROZENMAP is static and outlives the test; the freeze test asserts it is empty both
        // before and after freezing, so leftover entries would fail it.
        PacketAction.FROZENMAP.clear();
    }

    static ItemStack charged(ItemGem gem)
    {
        // Builds the stack from the gem itself and then marks that same stack charged, so the
        // gem's own charged state is what the result carries.
        ItemStack stack = gem.func_190903_i();
        gem.setCharged(stack);
        return stack;
    }

    /**
     * Stones are added in argument order; getStones is later compared against ordered lists, so
     * the order given here is the order asserted.
     */
    static ItemStack withStones(Item item, String... stones)
    {
        ItemStack stack = item.func_190903_i();
        for (String stone : stones)
            InfinityArmor.addStone(stone, stack);
        return stack;
    }

    /** The stacks in a crafting grid; the result is taken as the crafting slot takes it. */
    ItemStack craft(ItemStack... stacks)
    {
        // A new 3x3 grid on every call, filled from slot 0 in argument order; slots past the given
        // stacks stay empty.
        grid = new InventoryCrafting(3, 3);
        for (int i = 0; i < stacks.length; i++)
            grid.func_70299_a(i, stacks[i]);
        SlotCrafting slot = new SlotCrafting(player, grid);
        ItemStack result = slot.func_75211_c();
        // The take step runs only for a non-empty result; it is what consumes the inputs (both
        // slots empty after slotting) or leaves a stripped chest behind (extraction). An empty
        // result is returned without touching the grid.
        if (!result.func_190926_b())
            slot.func_190901_a(player, result);
        return result;
    }

    static void tick(int n)
    {
        // Each call advances the shared server by n ticks; n of 0 advances nothing.
        for (int i = 0; i < n; i++)
            server.tick();
    }

    <T extends Entity> T spawn(T entity, double x, double y, double z)
    {
        // Position is set before the entity is added to the world, so it appears at (x, y, z) from
        // its first tick.
        entity.func_70107_b(x, y, z);
        world.func_72838_d(entity);
        return entity;
    }

    /** A client's message, as the game receives it: on the network's thread. */
    static void send(String action, EntityPlayerMP from) throws InterruptedException
    {
        // The packet is queued here, then delivered on a separate thread to the sender's
        // func_71135_a, matching how the game receives it off the main thread.
        InfinityArmorMod.NETWORK.sendToServer(new PacketAction(action));
        Thread network = new Thread(() -> NetworkRegistry.INSTANCE.deliverToServer(from.field_71135_a));
        network.start();
        // Waiting for the thread makes delivery finish before the caller continues; the freeze
        // test shows the handler's effect still appears only after the next tick.
        network.join();
    }

    @Test
    public void loadsOnTheDedicatedServer()
    {
        // Only keys whose func_110624_b equals "infinityarmor" are counted, so items from other
        // namespaces do not change the expected 20.
        assertEquals(20, ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.func_110624_b().equals("infinityarmor")).count());
        // Sound events, recipes and entities are counted across their whole registries, with no
        // namespace filter.
        assertEquals(10, ForgeRegistries.SOUND_EVENTS.getKeys().size());
        assertEquals(27, ForgeRegistries.RECIPES.getKeys().size());
        assertEquals(3, ForgeRegistries.ENTITIES.getKeys().size());
        // On the server side the common proxy and common sound proxy are expected, not client
        // subclasses.
        assertEquals(CommonProxy.class, InfinityArmorMod.proxy.getClass());
        assertEquals(CommonSoundProxy.class, InfinityArmorMod.soundProxy.getClass());
        assertSame(InfinityArmorMod.instance.getClass(), InfinityArmorMod.class);
        // The network channel has exactly one handler registered for each side.
        assertEquals(1, InfinityArmorMod.NETWORK.countHandlers(Side.SERVER));
        assertEquals(1, InfinityArmorMod.NETWORK.countHandlers(Side.CLIENT));
        assertTrue(EventHandler.chaosgem instanceof ItemChaosGem);
    }

    @Test
    public void creativeTabListsPlainChargedAndSlottedItems()
    {
        NonNullList<ItemStack> items = NonNullList.func_191196_a();
        EventHandler.CTINFINITYARMOR.func_78018_a(items);
        // The tab lists 30 stacks: plain items, charged gems and stone-slotted tools together,
        // with the infinity chest as the tab's icon item.
        assertEquals(30, items.size());
        assertEquals(EventHandler.infinity_armor_chest, EventHandler.CTINFINITYARMOR.func_78016_d().func_77973_b());
        // A charged gem is one whose tag holds the boolean "charged"; the tab holds eight of them.
        assertEquals(8, items.stream().filter(s -> s.func_77973_b() instanceof ItemGem && s.func_77942_o() && s.func_77978_p().func_74767_n("charged")).count());
        assertTrue(items.stream().anyMatch(s -> s.func_77973_b() == EventHandler.infinity_shield && InfinityArmor.getStones(s).size() == 6));
        assertTrue(items.stream().anyMatch(s -> s.func_77973_b() == EventHandler.infinity_trident && InfinityArmor.hasStone("chaosgem", s)));
    }

    @Test
    public void slotsAChargedGemAndTheStarAndRefusesUnchargedOrRepeatedOnes()
    {
        // A plain chest plus a charged blue gem in slots 0 and 1 yields a chest holding exactly
        // that stone.
        ItemStack chest = craft(EventHandler.infinity_armor_chest.func_190903_i(), charged(EventHandler.bluegem));
        assertEquals(Arrays.asList("bluegem"), InfinityArmor.getStones(chest));
        assertTrue(grid.func_70301_a(0).func_190926_b() && grid.func_70301_a(1).func_190926_b());
        // Exactly one sound is recorded for the craft, which is why join empties the list first.
        assertEquals(Arrays.asList(SoundEvents.field_193782_bq), world.sounds);
        // A second blue gem on a chest that already holds one yields an empty result, as does an
        // uncharged gem on a plain chest.
        assertTrue(craft(chest, charged(EventHandler.bluegem)).func_190926_b());
        assertTrue(craft(EventHandler.infinity_armor_chest.func_190903_i(), EventHandler.bluegem.func_190903_i()).func_190926_b());
        // The netherite chest takes the star item and records it under the stone name "star".
        ItemStack netherite = craft(EventHandler.netherite_armor_chest.func_190903_i(), new ItemStack(Items.field_151156_bN));
        assertEquals(Arrays.asList("star"), NetheriteArmor.getStones(netherite));
    }

    @Test
    public void extractsTheFirstGemChargedAndTheStar()
    {
        // A chest with blue then purple stones, alone in the grid, gives back the first stone
        // listed as a charged gem.
        ItemStack gem = craft(withStones(EventHandler.infinity_armor_chest, "bluegem", "purplegem"));
        assertEquals(EventHandler.bluegem, gem.func_77973_b());
        assertTrue(EventHandler.bluegem.isCharged(gem));
        // After the take, slot 0 holds the chest with only the remaining stone, so extraction
        // removes one stone per craft.
        assertEquals(Arrays.asList("purplegem"), InfinityArmor.getStones(grid.func_70301_a(0)));

        // The netherite chest gives back the star item itself and stays in slot 0 without the star
        // stone.
        ItemStack star = craft(withStones(EventHandler.netherite_armor_chest, "star"));
        assertEquals(Items.field_151156_bN, star.func_77973_b());
        assertEquals(EventHandler.netherite_armor_chest, grid.func_70301_a(0).func_77973_b());
        assertFalse(NetheriteArmor.hasStone("star", grid.func_70301_a(0)));

        // A piece with no stones, alone in the grid, yields nothing.
        assertTrue(craft(EventHandler.infinity_armor_head.func_190903_i()).func_190926_b());
    }

    @Test
    public void chargesThePowerGemByCrafting()
    {
        // Five stacks fill slots 0 to 4; the uncharged purple gem in slot 4 comes out charged, and
        // the charge sound is among the recorded sounds.
        ItemStack gem = craft(new ItemStack(Items.field_151016_H), new ItemStack(Items.field_151079_bi), new ItemStack(Items.field_151072_bj), new ItemStack(Items.field_151156_bN), EventHandler.purplegem.func_190903_i());
        assertEquals(EventHandler.purplegem, gem.func_77973_b());
        assertTrue(EventHandler.purplegem.isCharged(gem));
        assertTrue(world.sounds.contains(SoundEvents.field_193782_bq));
    }

    @Test
    public void chargesTheSoulGemOnlyByKillingYourOwnWolf()
    {
        // The gem sits in inventory slot 3, not in a hand, so charging works from the general
        // inventory.
        player.field_71071_by.func_70299_a(3, EventHandler.orangegem.func_190903_i());
        EntityWolf stray = spawn(new EntityWolf(world), 1, 0, 0);
        // The first wolf is tamed to a second player, so killing it must leave the gem uncharged.
        stray.func_193101_c(server.addPlayer("Alex"));
        stray.func_70097_a(DamageSource.func_76365_a(player), 100);
        assertFalse(EventHandler.orangegem.isCharged(player.field_71071_by.func_70301_a(3)));

        EntityWolf own = spawn(new EntityWolf(world), 1, 0, 0);
        own.func_193101_c(player);
        own.func_70097_a(DamageSource.func_76365_a(player), 100);
        assertTrue(EventHandler.orangegem.isCharged(player.field_71071_by.func_70301_a(3)));
    }

    @Test
    public void chargesTheChaosGemAfterAHundredVillagerKillsCounted()
    {
        // without a tag, as a chest's loot gives it
        player.field_71071_by.func_70299_a(0, new ItemStack(EventHandler.chaosgem));
        // The gem starts with no tag; the loop checks after every kill that it is charged only
        // once kill 100 is reached, not at 99.
        for (int kill = 1; kill <= 100; kill++)
        {
            spawn(new EntityVillager(world), 2, 0, 0).func_70097_a(DamageSource.func_76365_a(player), 100);
            assertEquals(kill == 100, EventHandler.chaosgem.isCharged(player.field_71071_by.func_70301_a(0)));
        }
        // The count is stored in the tag under "villagerskilled", created on the first kill
        // because the stack had no tag.
        assertEquals(100, player.field_71071_by.func_70301_a(0).func_77978_p().func_74762_e("villagerskilled"));
    }

    @Test
    public void chargesTheSpaceGemByTravelling()
    {
        player.field_71071_by.func_70299_a(5, EventHandler.bluegem.func_190903_i());
        // Over 11 ticks the player is moved to x = 0, 100, ..., 1000, a travelled total of 1000,
        // which is not yet enough; the move to 1100 on the next tick charges the gem.
        for (int i = 0; i < 11; i++)
        {
            player.func_70107_b(100 * i, 0, 0);
            tick(1);
        }
        assertFalse(EventHandler.bluegem.isCharged(player.field_71071_by.func_70301_a(5)));
        player.func_70107_b(1100, 0, 0);
        tick(1);
        assertTrue(EventHandler.bluegem.isCharged(player.field_71071_by.func_70301_a(5)));
        // one taken from a chest, without a tag, counts from its own start
        player.field_71071_by.func_70299_a(6, new ItemStack(EventHandler.bluegem));
        player.func_70107_b(1200, 0, 0);
        tick(1);
        assertEquals(10000, player.field_71071_by.func_70301_a(6).func_77978_p().func_74769_h("distanceTravelled"), 0.001);
    }

    @Test
    public void chargesTheYellowGemAfterAMinuteOfEachHardship()
    {
        // The yellow gem is in the off hand, with a third item in slot 0 that the test later
        // checks is left alone.
        player.func_184611_a(EnumHand.OFF_HAND, EventHandler.yellowgem.func_190903_i());
        player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151156_bN));
        // Both effects last 3000 ticks, well past the 1500 ticks run, so neither runs out while
        // the counts grow.
        player.func_70690_d(new PotionEffect(Potion.func_180142_b("nausea"), 3000, 0));
        player.func_70690_d(new PotionEffect(Potion.func_180142_b("poison"), 3000, 0));
        // Two blocks are placed at (0,0,0) and (0,1,0) where the player stands; they are
        // overwritten again at the end because the world is shared.
        world.func_175656_a(new BlockPos(0, 0, 0), Blocks.field_150353_l.func_176223_P());
        world.func_175656_a(new BlockPos(0, 1, 0), Blocks.field_150355_j.func_176223_P());
        // 1200 ticks leave the gem uncharged and 300 more charge it, so the threshold lies between
        // 1200 and 1500 ticks.
        tick(1200);
        assertFalse(EventHandler.yellowgem.isCharged(player.func_184586_b(EnumHand.OFF_HAND)));
        tick(300);
        assertTrue(EventHandler.yellowgem.isCharged(player.func_184586_b(EnumHand.OFF_HAND)));
        // Charging does not consume or replace the item in slot 0.
        assertEquals(Items.field_151156_bN, player.field_71071_by.func_70301_a(0).func_77973_b());
        world.func_175656_a(new BlockPos(0, 0, 0), Blocks.field_150350_a.func_176223_P());
        world.func_175656_a(new BlockPos(0, 1, 0), Blocks.field_150350_a.func_176223_P());
    }

    @Test
    public void chargesTheRedGemInTheThreeDimensionsAndCountsTheGreenGemsTicks()
    {
        player.field_71071_by.func_70299_a(0, EventHandler.redgem.func_190903_i());
        player.func_184611_a(EnumHand.OFF_HAND, EventHandler.greengem.func_190903_i());
        // One tick in the starting dimension, one after moving to -1 and one after moving to 1;
        // the gem is uncharged after the second tick and charged after the third, once all three
        // have been seen.
        tick(1);
        player.func_184204_a(-1);
        tick(1);
        assertFalse(EventHandler.redgem.isCharged(player.field_71071_by.func_70301_a(0)));
        player.func_184204_a(1);
        tick(1);
        assertTrue(EventHandler.redgem.isCharged(player.field_71071_by.func_70301_a(0)));
        // The green gem's "ticksInInventory" is asserted at 2 after these three ticks.
        assertEquals(2, player.func_184586_b(EnumHand.OFF_HAND).func_77978_p().func_74762_e("ticksInInventory"));
        // an uncharged red gem in the off hand leaves the charged one in the first slot
        player.func_184611_a(EnumHand.OFF_HAND, EventHandler.redgem.func_190903_i());
        tick(1);
        assertTrue(EventHandler.redgem.isCharged(player.field_71071_by.func_70301_a(0)));
    }

    @Test
    public void tooltipsNameTheStonesAndTheTasks()
    {
        List<String> chest = withStones(EventHandler.infinity_armor_chest, "bluegem").func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL);
        assertEquals(I18n.func_74838_a("item.infinity_armor_chest.name"), chest.get(0));
        // These checks make sure the translation exists, since a missing key would come back as
        // the key itself.
        assertNotEquals("item.bluegem.name", I18n.func_74838_a("item.bluegem.name"));
        assertEquals(Arrays.asList("§eSlotted: §1" + I18n.func_74838_a("item.bluegem.name"), "§4Missing: " + I18n.func_74838_a("item.purplegem.name")), chest.subList(1, 3));

        List<String> gem = EventHandler.yellowgem.func_190903_i().func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL);
        // An uncharged gem shows its state, its translated task and a progress line, here 0 of 60.
        assertEquals(Arrays.asList("§4Not charged", "§2" + I18n.func_74838_a("item.yellowgem.task"), "§4Seconds Nauseous: 0/60"), gem.subList(1, 4));
        assertNotEquals("item.yellowgem.task", I18n.func_74838_a("item.yellowgem.task"));
        assertEquals("§eCharged", charged(EventHandler.yellowgem).func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL).get(1));

        // The trident's missing line uses the literal text "Chaos Stone", and a plain shield's
        // tooltip has 7 lines.
        assertTrue(EventHandler.infinity_trident.func_190903_i().func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL).contains("§4Missing: Chaos Stone"));
        assertEquals(7, EventHandler.infinity_shield.func_190903_i().func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL).size());
        assertEquals("star", withStones(EventHandler.netherite_armor_chest, "star").func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL).get(1));
    }

    @Test
    public void wornArmorGivesEffectsAttributesAndFood()
    {
        player.func_184201_a(EntityEquipmentSlot.HEAD, withStones(EventHandler.infinity_armor_head));
        // Only the chest carries stones (blue and purple); the other three pieces have none.
        player.func_184201_a(EntityEquipmentSlot.CHEST, withStones(EventHandler.infinity_armor_chest, "bluegem", "purplegem"));
        player.func_184201_a(EntityEquipmentSlot.LEGS, withStones(EventHandler.infinity_armor_legs));
        player.func_184201_a(EntityEquipmentSlot.FEET, withStones(EventHandler.infinity_armor_feet));
        // Food is set to 0 so the single point after one tick shows the armour feeding the player.
        player.func_71024_bL().func_75114_a(0);
        tick(1);
        assertEquals(1, player.func_70660_b(Potion.func_180142_b("night_vision")).func_76458_c());
        assertNull(player.func_70660_b(Potion.func_180142_b("water_breathing")));
        assertEquals(4, player.func_70660_b(Potion.func_180142_b("strength")).func_76458_c());
        assertEquals(1, player.func_70660_b(Potion.func_180142_b("speed")).func_76458_c());
        assertEquals(1, player.func_70660_b(Potion.func_180142_b("jump_boost")).func_76458_c());
        // Max health is 20 base plus 10, 20, 10 and 10 from the armour, 70 in all; adding the
        // green stone to the head raises it to 80 and adds water breathing.
        assertEquals(20 + 10 + 20 + 10 + 10, player.func_110138_aP(), 0.001);
        assertEquals(1, player.func_71024_bL().func_75116_a());

        player.func_184201_a(EntityEquipmentSlot.HEAD, withStones(EventHandler.infinity_armor_head, "greengem"));
        tick(1);
        assertNotNull(player.func_70660_b(Potion.func_180142_b("water_breathing")));
        assertEquals(80, player.func_110138_aP(), 0.001);
    }

    @Test
    public void bootsTakeTheFallAndGlideWhileSneaking()
    {
        // A second player without boots falls from the same height, for comparison.
        EntityPlayerMP bare = server.addPlayer("Alex");
        player.func_184201_a(EntityEquipmentSlot.FEET, withStones(EventHandler.infinity_armor_feet));
        player.func_70107_b(0, 30, 0);
        bare.func_70107_b(5, 30, 0);
        // After 60 ticks both are on the ground; the booted player still has 20 health while the
        // other has lost some.
        tick(60);
        assertTrue(player.field_70122_E && bare.field_70122_E);
        assertEquals(20, player.func_110143_aJ(), 0.001);
        assertTrue(bare.func_110143_aJ() < 20);

        player.func_70107_b(0, 30, 0);
        // Sneaking with a downward speed of -1 for one tick lowers the player only from 30 to
        // 29.5.
        player.func_70095_a(true);
        player.field_70181_x = -1;
        tick(1);
        assertEquals(29.5, player.field_70163_u, 0.001);
    }

    @Test
    public void liftsAFlyingPlayerWithFullBootsWhileTheJumpKeyIsDown() throws Exception
    {
        // The boots carry the blue stone, which this lift depends on.
        player.func_184201_a(EntityEquipmentSlot.FEET, withStones(EventHandler.infinity_armor_feet, "bluegem"));
        player.func_70107_b(0, 10, 0);
        send("jumpon", player);
        tick(1);
        // FLYMAP is keyed by the player's UUID string and set by the "jumpon" message.
        assertTrue(PacketAction.FLYMAP.get(player.func_110124_au().toString()));
        // One tick with the key down lifts the player from 10 to 10.15; after "jumpoff" a second
        // rise of 0.15 would reach 10.30, so staying under 10.25 shows the lift stopped.
        assertEquals(10.15, player.field_70163_u, 0.001);
        send("jumpoff", player);
        tick(1);
        assertTrue(player.field_70163_u < 10.25);
    }

    @Test
    public void freezeKeyMessagePinsLivingThingsWithinFifteenBlocksForFiveSeconds() throws Exception
    {
        // One villager 10 blocks away and one 20 away, either side of the fifteen-block range.
        EntityVillager near = spawn(new EntityVillager(world), 10, 0, 0);
        EntityVillager far = spawn(new EntityVillager(world), 20, 0, 0);
        send("freeze", player);
        tick(1);
        // Without stones in the legs, the freeze message freezes nothing.
        assertTrue(PacketAction.FROZENMAP.isEmpty());

        player.func_184201_a(EntityEquipmentSlot.LEGS, withStones(EventHandler.infinity_armor_legs, "redgem", "orangegem"));
        send("freeze", player);
        // The map is still empty right after delivery; entries appear only after the next server
        // tick.
        assertTrue(PacketAction.FROZENMAP.isEmpty());
        tick(1);
        assertTrue(PacketAction.FROZENMAP.containsKey(near.func_110124_au().toString()));
        assertFalse(PacketAction.FROZENMAP.containsKey(far.func_110124_au().toString()));
        // A speed of 1 along x would move a free villager from 10 to 11 in a tick; frozen, it is
        // still at 10 after three ticks.
        near.field_70159_w = 1;
        tick(3);
        assertEquals(10, near.field_70165_t, 0.001);

        // The entry's recorded freeze time is moved back by 5001, just past the five seconds, so
        // the next tick removes it and the villager moves to 11 again.
        PacketAction.FROZENMAP.get(near.func_110124_au().toString()).timeFrozen -= 5001;
        tick(1);
        assertTrue(PacketAction.FROZENMAP.isEmpty());
        near.field_70159_w = 1;
        tick(1);
        assertEquals(11, near.field_70165_t, 0.001);
    }

    ItemStack raiseShield(ItemStack shield)
    {
        player.func_184611_a(EnumHand.MAIN_HAND, shield);
        // Starts using the shield after it is placed in the main hand, so the use ticks counted
        // later belong to this stack.
        shield.func_77957_a(world, player, EnumHand.MAIN_HAND);
        return shield;
    }

    @Test
    public void chargedShieldBlocksDeflectsAndPushes()
    {
        ItemStack shield = raiseShield(EventHandler.infinity_shield.func_190903_i());
        // 99 ticks of use leave the block uncharged; the 100th tick charges it.
        tick(99);
        assertFalse(EventHandler.infinity_shield.isBlockCharged(player, shield));
        tick(1);
        assertTrue(EventHandler.infinity_shield.isBlockCharged(player, shield));

        // A charged block refuses the damage outright: the call returns false and health stays 20.
        assertFalse(player.func_70097_a(DamageSource.field_76377_j, 5));
        assertEquals(20, player.func_110143_aJ(), 0.001);

        EntityVillager villager = spawn(new EntityVillager(world), 1, 0, 0);
        // The orb starts at (0,1,1) moving along z; after one tick it is dead, the villager at x =
        // 1 is pushed past 1.2, and the block, deflect and bounce sounds have all played.
        EntityTridentBall ball = spawn(new EntityTridentBall(world), 0, 1, 1);
        ball.field_70179_y = 1;
        tick(1);
        assertTrue(ball.field_70128_L);
        assertTrue(villager.field_70165_t > 1.2);
        assertTrue(world.sounds.containsAll(Arrays.asList(InfinitySoundEvents.block, InfinitySoundEvents.deflect, InfinitySoundEvents.bounce)));
    }

    @Test
    public void hurtBeforeTheChargeRestartsTheUse()
    {
        ItemStack shield = raiseShield(EventHandler.infinity_shield.func_190903_i());
        tick(50);
        // At 50 ticks the block is not yet charged, so the damage goes through.
        assertTrue(player.func_70097_a(DamageSource.field_76377_j, 5));
        // The remaining use time equals the shield's full use duration and the held stack is a new
        // object, so the use starts over; the restart sound marks it.
        assertEquals(shield.func_77988_m(), player.func_184605_cv());
        assertNotSame(shield, player.func_184586_b(EnumHand.MAIN_HAND));
        assertTrue(world.sounds.contains(InfinitySoundEvents.restart));
    }

    @Test
    public void anEmptySwingThrowsTheShieldWhichStrikesAndComesBack()
    {
        ItemStack shield = withStones(EventHandler.infinity_shield, "greengem");
        player.func_184611_a(EnumHand.MAIN_HAND, shield);
        EntityVillager villager = spawn(new EntityVillager(world), 0, 0, 4);
        // Swinging with nothing struck throws the shield: the hand empties and the thrown entity
        // holds the same stack instance.
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(player.func_184586_b(EnumHand.MAIN_HAND).func_190926_b());
        EntityThrownShield thrown = (EntityThrownShield) world.field_72996_f.stream().filter(e -> e instanceof EntityThrownShield).findFirst().get();
        assertSame(shield, thrown.getItemStack());
        tick(10);
        assertTrue(thrown.field_70128_L);
        // With one gem the thrown shield hits for 1 + 5 + 35/6, about 11.83, leaving the villager
        // at about 8.17; the same stack instance comes back to the hand.
        assertEquals(20 - (1 + 5 + 35 / 6.0), villager.func_110143_aJ(), 0.01);
        assertSame(shield, player.func_184586_b(EnumHand.MAIN_HAND));

        player.func_184611_a(EnumHand.MAIN_HAND, shield);
        // Striking the villager first and then swinging keeps the shield in the hand, so no throw
        // follows a hit.
        player.func_71059_n(villager);
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertSame(shield, player.func_184586_b(EnumHand.MAIN_HAND));
    }

    @Test
    public void shieldDamageGrowsWithItsGems()
    {
        player.func_184611_a(EnumHand.MAIN_HAND, EventHandler.infinity_shield.func_190903_i());
        tick(1);
        // Attack is 1 + 5 with no gems and 1 + 40 with all six, so the gems add 35 in total; one
        // gem adds 35/6, which is what the throw test subtracts.
        assertEquals(1 + 5, player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 0.001);
        player.func_184611_a(EnumHand.MAIN_HAND, withStones(EventHandler.infinity_shield, "greengem", "bluegem", "purplegem", "redgem", "orangegem", "yellowgem"));
        tick(1);
        assertEquals(1 + 40, player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 0.001);
    }

    @Test
    public void thrownShieldKeepsItsStackOverSaveAndOnTheClient()
    {
        ItemStack shield = withStones(EventHandler.infinity_shield, "redgem");
        EntityThrownShield thrown = new EntityThrownShield(world, player, shield);
        EntityThrownShield loaded = new EntityThrownShield(world);
        // The entity is written into a fresh compound and read into a blank one, so the check
        // covers what the saved form keeps.
        loaded.func_70020_e(thrown.func_189511_e(new NBTTagCompound()));
        assertEquals(Arrays.asList("redgem"), InfinityArmor.getStones(loaded.getItemStack()));

        spawn(thrown, 0, 1, 0);
        // The client world is built with true and 0 and filled by syncTo; the shield entity is
        // then looked up by its id to check its stack arrived.
        World client = new World(true, 0);
        server.syncTo(client);
        assertEquals(Arrays.asList("redgem"), InfinityArmor.getStones(((EntityThrownShield) client.func_73045_a(thrown.func_145782_y())).getItemStack()));
    }

    ItemStack drawTrident(ItemStack trident, int ticks)
    {
        player.func_184611_a(EnumHand.MAIN_HAND, trident);
        // Starts using the trident, holds it for the given ticks, then releases through
        // func_184597_cx; what happens on release depends on how long it was held.
        trident.func_77957_a(world, player, EnumHand.MAIN_HAND);
        tick(ticks);
        player.func_184597_cx();
        return trident;
    }

    long balls()
    {
        // Counts orbs currently in the world's entity list.
        return world.field_72996_f.stream().filter(e -> e instanceof EntityTridentBall).count();
    }

    @Test
    public void shortTridentChargeDashesAndLongOneFiresTheOrb()
    {
        // Released after 22 ticks the trident fires no orb and instead drives the player forward,
        // with field_70179_y above 1.5.
        drawTrident(withStones(EventHandler.infinity_trident, "chaosgem"), 22);
        assertEquals(0, balls());
        assertTrue(player.field_70179_y > 1.5);

        player.field_70179_y = 0;
        // Speed is reset first; released after 23 ticks it fires one orb and leaves the speed at
        // 0.
        drawTrident(withStones(EventHandler.infinity_trident, "chaosgem"), 23);
        assertEquals(1, balls());
        assertEquals(0, player.field_70179_y, 0.001);
        // The orb's size is the held ticks over 30, here 23/30, about 0.767; it is read at index 1
        // of the entity list.
        assertEquals(23 / 30F, ((EntityTridentBall) world.field_72996_f.get(1)).getSize(), 0.001);

        // A trident without the chaos stone fires nothing even after 60 ticks.
        drawTrident(EventHandler.infinity_trident.func_190903_i(), 60);
        assertEquals(1, balls());
    }

    @Test
    public void orbStrikesLivingThingsAndStopsAtSolidBlocks()
    {
        EntityVillager struck = spawn(new EntityVillager(world), 0, 0, 6);
        // The villager at z = 6 is killed and pushed along +z within 5 ticks, and the orb is gone
        // afterwards.
        drawTrident(withStones(EventHandler.infinity_trident, "chaosgem"), 30);
        tick(5);
        assertTrue(struck.field_70128_L);
        assertTrue(struck.field_70179_y > 0);
        assertEquals(0, balls());

        // A block at (0,1,4) stands between the player and a villager at z = 8; the orb disappears
        // and the villager keeps all 20 health. The block is overwritten again afterwards because
        // the world is shared.
        world.func_175656_a(new BlockPos(0, 1, 4), Blocks.field_150348_b.func_176223_P());
        EntityVillager sheltered = spawn(new EntityVillager(world), 0, 0, 8);
        drawTrident(withStones(EventHandler.infinity_trident, "chaosgem"), 30);
        tick(5);
        assertEquals(0, balls());
        assertEquals(20, sheltered.func_110143_aJ(), 0.001);
        world.func_175656_a(new BlockPos(0, 1, 4), Blocks.field_150350_a.func_176223_P());
    }

    @Test
    public void orbSizeIsSavedAndSyncedToTheClient()
    {
        // Built with size 3 at height 50 and moving upward, so it is still alive after a tick for
        // the client sync.
        EntityTridentBall ball = spawn(new EntityTridentBall(world, player, 3F), 0, 50, 0);
        ball.field_70181_x = 1;
        EntityTridentBall loaded = new EntityTridentBall(world);
        loaded.func_70020_e(ball.func_189511_e(new NBTTagCompound()));
        assertEquals(3F, loaded.getSize(), 0.001);

        tick(1);
        World client = new World(true, 0);
        server.syncTo(client);
        assertEquals(3F, ((EntityTridentBall) client.func_73045_a(ball.func_145782_y())).getSize(), 0.001);
    }

    static double mainHandDamage(ItemStack trident)
    {
        // Adds up every attack-damage modifier the trident gives in the main hand: 8 without the
        // chaos stone, 32 with it.
        return EventHandler.infinity_trident.getAttributeModifiers(EntityEquipmentSlot.MAINHAND, trident)
                .get(SharedMonsterAttributes.field_111264_e.func_111108_a()).stream().mapToDouble(AttributeModifier::func_111164_d).sum();
    }

    @Test
    public void chaosGemSwingStrikesTheArea()
    {
        assertEquals(8, mainHandDamage(EventHandler.infinity_trident.func_190903_i()), 0.001);
        assertEquals(32, mainHandDamage(withStones(EventHandler.infinity_trident, "chaosgem")), 0.001);
        EntityVillager villager = spawn(new EntityVillager(world), 0, 0, 4);
        player.func_184611_a(EnumHand.MAIN_HAND, EventHandler.infinity_trident.func_190903_i());
        // A swing with the plain trident does not reach the villager 4 blocks away; with the chaos
        // stone the same swing kills it.
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertEquals(20, villager.func_110143_aJ(), 0.001);
        player.func_184611_a(EnumHand.MAIN_HAND, withStones(EventHandler.infinity_trident, "chaosgem"));
        player.field_71071_by.func_70299_a(1, EventHandler.chaosgem.func_190903_i());
        player.func_184609_a(EnumHand.MAIN_HAND);
        assertTrue(villager.field_70128_L);
        // An area kill counts toward the chaos gem held in slot 1, whose "villagerskilled" becomes
        // 1.
        assertEquals(1, player.field_71071_by.func_70301_a(1).func_77978_p().func_74762_e("villagerskilled"));
    }

    @Test
    public void droppedModItemsBecomeTheSturdyItemEntity()
    {
        // The gem's drop becomes a CustomEntityItem and the other dropped item does not.
        player.func_71019_a(EventHandler.redgem.func_190903_i(), false);
        player.func_71019_a(new ItemStack(Items.field_151156_bN), false);
        Entity custom = world.field_72996_f.stream().filter(e -> e instanceof CustomEntityItem).findFirst().get();
        // The entity list holds the two drops and one other entry.
        assertEquals(2, world.field_72996_f.size() - 1);
        // Damage of 100 is refused, and the entity is still alive after a tick.
        assertFalse(custom.func_70097_a(DamageSource.field_76377_j, 100));
        tick(1);
        assertFalse(custom.field_70128_L);
    }

    @Test
    public void chestStructureAndDungeonTablesGetTheModsPool()
    {
        LootTable chest = world.func_184146_ak().func_186521_a(new ResourceLocation("minecraft:chests/simple_dungeon"));
        // The pool named "infinityarmor_inject_pool" is added to the dungeon chest table but not
        // to the entity table checked next.
        assertNotNull(chest.getPool("infinityarmor_inject_pool"));
        assertNull(world.func_184146_ak().func_186521_a(new ResourceLocation("minecraft:entities/zombie")).getPool("infinityarmor_inject_pool"));
        LootTable injected = world.func_184146_ak().func_186521_a(new ResourceLocation("infinityarmor:inject/simple_dungeon"));
        // Each entry in the first pool of the mod's inject table is cast to LootEntryItem, and
        // each entry's item must be a gem.
        assertTrue(injected.getPools().get(0).getEntries().stream().allMatch(e -> ((LootEntryItem) e).getItem() instanceof ItemGem));
    }

    @Test
    public void messagesReadBackTheirBytesAndRejectABadLength() throws Exception
    {
        ByteBuf buf = Unpooled.buffer();
        // Writes an action and entity id, then reads them into a blank message; the private fields
        // are read through reflection.
        new PacketAction("frozen", 42).toBytes(buf);
        PacketAction read = new PacketAction();
        read.fromBytes(buf);
        Field action = PacketAction.class.getDeclaredField("action"), id = PacketAction.class.getDeclaredField("entityID");
        action.setAccessible(true);
        id.setAccessible(true);
        assertEquals("frozen", action.get(read));
        assertEquals(42, id.get(read));

        PacketAction bad = new PacketAction();
        // The first int, 1000, is taken as a length that the four bytes left cannot hold, and the
        // read leaves the action null.
        bad.fromBytes(Unpooled.buffer().writeInt(1000).writeInt(7));
        assertNull(action.get(bad));
    }
}
