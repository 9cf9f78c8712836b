/*
 * Connects the mod's content to Forge events. It holds registry-filled item references and a
 * creative tab, registers the items, and adds a pool to matching loot tables. It also reacts to
 * world ticks, deaths, crafting, damage and living updates. Three gem-charging paths share one
 * pattern: scan the player's inventory, keep progress in the stack's NBT, and once charged write a
 * copy back into the slot. These are orange on a wolf's death, chaos on villager kills and blue on
 * movement. Frozen entities sit in PacketAction's FROZENMAP and FROZENMAP_C under
 * func_110124_au().toString() keys and expire after 5000 ms. The world tick rebroadcasts them and
 * livingUpdateEvent pins them in place.
 */
package net.calvetia.infinityarmor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryTable;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.calvetia.infinityarmor.sound.InfinitySoundEvents;
import net.calvetia.infinityarmor.utils.ReflectionUtils;

/**
 * Only lastPositionMap is per-instance state, so the blue gem's movement totals build up per
 * handler instance; every other member works on static data.
 */
public class EventHandler {

    /**
     * Tab labelled "Infinity Armor". Its icon is read from infinity_armor_chest, which is only
     * filled after item registration.
     */
    public static CreativeTabs CTINFINITYARMOR = new CreativeTabs("Infinity Armor") {
        @Override
        public ItemStack func_78016_d() {
            // Before the holder is filled the field is null, so the tab falls back to
            // ItemStack.field_190927_a rather than building a stack from null.
            if (infinity_armor_chest != null)
                return new ItemStack(infinity_armor_chest);

            return ItemStack.field_190927_a;
        }
    };
    /**
     * Each holder string must match the registry name of an item created in registerItems, or the
     * field keeps no item and the == comparisons below never match.
     */
    @GameRegistry.ObjectHolder("infinityarmor:infinity_armor_head")
    public static InfinityArmor infinity_armor_head;

    @GameRegistry.ObjectHolder("infinityarmor:infinity_armor_chest")
    public static InfinityArmor infinity_armor_chest;

    @GameRegistry.ObjectHolder("infinityarmor:infinity_armor_legs")
    public static InfinityArmor infinity_armor_legs;

    @GameRegistry.ObjectHolder("infinityarmor:infinity_armor_feet")
    public static InfinityArmor infinity_armor_feet;

    @GameRegistry.ObjectHolder("infinityarmor:netherite_shield")
    public static ItemNetheriteShield netherite_shield;

    @GameRegistry.ObjectHolder("infinityarmor:netherite_sword")
    public static ItemNetheriteSword netherite_sword;

    @GameRegistry.ObjectHolder("infinityarmor:infinity_trident")
    public static ItemInfinityTrident infinity_trident;

    @GameRegistry.ObjectHolder("infinityarmor:infinity_shield")
    public static ItemInfinityShield infinity_shield;

    @GameRegistry.ObjectHolder("infinityarmor:netherite_armor_head")
    public static NetheriteArmor netherite_armor_head;

    @GameRegistry.ObjectHolder("infinityarmor:netherite_armor_chest")
    public static NetheriteArmor netherite_armor_chest;

    @GameRegistry.ObjectHolder("infinityarmor:netherite_armor_legs")
    public static NetheriteArmor netherite_armor_legs;

    @GameRegistry.ObjectHolder("infinityarmor:netherite_armor_feet")
    public static NetheriteArmor netherite_armor_feet;

    @GameRegistry.ObjectHolder("infinityarmor:purplegem")
    public static ItemGem purplegem;

    @GameRegistry.ObjectHolder("infinityarmor:redgem")
    public static ItemGem redgem;

    @GameRegistry.ObjectHolder("infinityarmor:greengem")
    public static ItemGem greengem;

    @GameRegistry.ObjectHolder("infinityarmor:bluegem")
    public static ItemGem bluegem;

    @GameRegistry.ObjectHolder("infinityarmor:orangegem")
    public static ItemGem orangegem;

    @GameRegistry.ObjectHolder("infinityarmor:rainbowgems")
    public static ItemGem rainbowgems;

    @GameRegistry.ObjectHolder("infinityarmor:chaosgem")
    public static ItemGem chaosgem;

    @GameRegistry.ObjectHolder("infinityarmor:yellowgem")
    public static ItemGem yellowgem;

    /**
     * Holds each player's position from the previous tick, keyed by the player object. It is
     * written only where field_72995_K is false. Weak keys let a player object that has left the
     * game (logged out, respawned) drop out.
     */
    Map<EntityPlayer, Vec3d> lastPositionMap = new WeakHashMap<>();

    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {

        // Registers twenty items in one call: four of each armor type, eight gems, two shields, a
        // sword and a trident. The chaos gem is built as ItemChaosGem, yet its holder field and
        // the casts in livingDeathEvent treat it as ItemGem.
        event.getRegistry().registerAll(new InfinityArmor(EntityEquipmentSlot.HEAD),
                new InfinityArmor(EntityEquipmentSlot.CHEST),
                new InfinityArmor(EntityEquipmentSlot.LEGS),
                new InfinityArmor(EntityEquipmentSlot.FEET),
                new NetheriteArmor(EntityEquipmentSlot.HEAD),
                new NetheriteArmor(EntityEquipmentSlot.CHEST),
                new NetheriteArmor(EntityEquipmentSlot.LEGS),
                new NetheriteArmor(EntityEquipmentSlot.FEET),
                new ItemGem("purplegem"),
                new ItemGem("redgem"),
                new ItemGem("greengem"),
                new ItemGem("bluegem"),
                new ItemGem("orangegem"),
                new ItemGem("rainbowgems"),
                new ItemChaosGem("chaosgem"),
                new ItemGem("yellowgem"),
                new ItemNetheriteShield(),
                new ItemInfinityShield(),
                new ItemNetheriteSword(),
                new ItemInfinityTrident());

    }

    @SubscribeEvent
    public void lootLoad(LootTableLoadEvent evt) {

        // A plain substring test on the table name. For example "minecraft:chests/simple_dungeon"
        // matches because it contains ":chest", and any namespace with a path starting "structure"
        // or "dungeon" matches too.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer() &&
                (evt.getName().toString().contains(":chest")
                        || evt.getName().toString().contains(":structure")
                        || evt.getName().toString().contains(":dungeon"))) {

            // One entry with weight 1 and quality 0 pointing at the mod's inject table. The pool
            // rolls it once, with 0 to 1 bonus rolls, so each matched table gains at most a small
            // extra pull.
            LootEntryTable entry = new LootEntryTable(new ResourceLocation("infinityarmor:inject/simple_dungeon"), 1, 0, new LootCondition[]{}, "infinityarmor_inject_entry");
            // The pool name is fixed, so only one such pool can be added to each table.
            LootPool pool = new LootPool(new LootEntry[]{entry}, new LootCondition[]{}, new RandomValueRange(1), new RandomValueRange(0, 1), "infinityarmor_inject_pool");

            evt.getTable().addPool(pool);
        }
    }

    @SubscribeEvent
    public void worldTickEvent(TickEvent event) {

        // The method subscribes to the base TickEvent and filters by hand. The cast to
        // WorldTickEvent at the players lookup is valid only because type is WORLD here.
        if (event.phase == TickEvent.Phase.START && event.side == Side.SERVER && event.type == TickEvent.Type.WORLD) {
            // Keys are gathered first and removed after the walk, so the map isn't changed while
            // its values are being iterated.
            List<String> remove = new ArrayList<>();

            PacketAction.FROZENMAP.values().forEach(fe -> {
                // An entry is kept while field_70128_L is false and its age is under 5000 ms.
                // Frozen at time t, it is still resent at t+4999 and queued for removal at t+5000.
                if (!fe.entity.field_70128_L && (System.currentTimeMillis() - fe.timeFrozen) < 5000) {
                    // Every EntityPlayerMP in the ticking world gets a "frozen" packet with the
                    // entity's func_145782_y id on every start-of-tick, not just once.
                    List<EntityPlayerMP> players = ((TickEvent.WorldTickEvent) event).world.func_175661_b(EntityPlayerMP.class, p -> true);
                    players.forEach(player -> {
                        InfinityArmorMod.NETWORK.sendTo(new PacketAction("frozen", fe.entity.func_145782_y()), player);
                    });
                } else {
                    // The removal key must be built the same way as the key the entry was stored
                    // under, or the stale entry would stay.
                    remove.add(fe.entity.func_110124_au().toString());
                }
            });

            remove.forEach(key -> {
                PacketAction.FROZENMAP.remove(key);
            });

        }

    }

    @SubscribeEvent
    public void livingDeathEvent(LivingDeathEvent event) {

        // Death handling only runs where field_72995_K is false.
        if (!event.getEntity().field_70170_p.field_72995_K) {

            if (event.getEntityLiving() instanceof EntityWolf) {
                EntityWolf dog = (EntityWolf) event.getEntityLiving();

                // The owner must be a player and must show up as at least one of three sources.
                // These are func_110144_aD, the killing source's func_76346_g, or the func_76346_g
                // of func_189748_bU when that is not null.
                if (dog.func_70909_n()) {

                    EntityLivingBase owner = dog.func_70902_q();
                    if (owner != null) {
                        Entity lastSource = null;

                        if (dog.func_189748_bU() != null)
                            lastSource = dog.func_189748_bU().func_76346_g();

                        if (owner instanceof EntityPlayer && (dog.func_110144_aD() == owner || event.getSource().func_76346_g() == owner || lastSource == owner)) {
                            EntityPlayer player = (EntityPlayer) owner;

                            // Slots are scanned in index order, and the return after a success
                            // means only the first uncharged orange gem is charged per wolf death.
                            for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                                ItemStack is = player.field_71071_by.func_70301_a(i);
                                if (is.func_77973_b() == orangegem && ((ItemGem) is.func_77973_b()).isCharged(is) == false) {
                                    ((ItemGem) is.func_77973_b()).setCharged(is);
                                    player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 0.5F, -10.0F);
                                    player.func_145747_a(new TextComponentString("§eBy sacrificing your own, you have charged the Soul Stone"));
                                    // Writes a copy of the charged stack back into the same slot.
                                    player.field_71071_by.func_70299_a(i, is.func_77946_l());
                                    return;
                                }
                            }
                            // Returns whether or not a gem was found, so a player-caused wolf
                            // death never falls through to any later code.
                            return;
                        }
                    }
                }
            } else if (event.getEntityLiving() instanceof EntityVillager) {
                Entity killer = event.getSource().func_76346_g();
                // The instanceof check alone would reject null; the explicit null test only makes
                // the rule visible.
                if (killer != null && killer instanceof EntityPlayer) {
                    EntityPlayer player = (EntityPlayer) killer;

                    for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                        ItemStack is = player.field_71071_by.func_70301_a(i);
                        // Only the first uncharged chaos gem in slot order gets the kill; other
                        // chaos gems in the inventory are untouched.
                        if (is.func_77973_b() == chaosgem && ((ItemGem) is.func_77973_b()).isCharged(is) == false) {
                            int count = 1;
                            // A stack without a "villagerskilled" entry stores 1. One holding 41
                            // stores 42. Charging happens once the stored value reaches 100.
                            if (is.func_77942_o() && is.func_77978_p().func_74764_b("villagerskilled")) {
                                count = is.func_77978_p().func_74762_e("villagerskilled") + 1;
                            }

                            // A gem as a chest or the creative tab gives it has no tag until its
                            // first inventory tick.
                            if (!is.func_77942_o())
                                is.func_77982_d(new NBTTagCompound());
                            // The count is saved on every kill, not only on charging, so progress
                            // survives between kills.
                            is.func_77978_p().func_74768_a("villagerskilled", count);
                            // With 99 stored kills the next kill stores 100 and charges the gem.
                            // Below that only the counter changes.
                            if (count >= 100) {
                                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 0.5F, -10.0F);
                                ((ItemGem) is.func_77973_b()).setCharged(is);
                                player.func_145747_a(new TextComponentString("§eBy killing 100 villagers, you have charged the Chaos Stone"));
                                player.field_71071_by.func_70299_a(i, is.func_77946_l());
                            }
                            // Returning here stops the scan after one gem, so a single kill never
                            // counts twice.
                            return;
                        }
                    }
                    return;
                }
            }
        }
    }

    @SubscribeEvent
    public void itemCraftedEvent(PlayerEvent.ItemCraftedEvent event) {

        // Infinity armor or the trident play the sound at pitch 10.0F, gems at pitch -10.0F. Both
        // only play where field_72995_K is false, and other crafted items play nothing.
        if (event.crafting.func_77973_b() instanceof InfinityArmor || event.crafting.func_77973_b() instanceof ItemInfinityTrident) {
            if (!event.player.field_70170_p.field_72995_K) {
                event.player.field_70170_p.func_184148_a(null, event.player.field_70165_t, event.player.field_70163_u, event.player.field_70161_v, SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 0.5F, 10.0F);
            }
        } else if (event.crafting.func_77973_b() instanceof ItemGem) {
            if (!event.player.field_70170_p.field_72995_K) {
                event.player.field_70170_p.func_184148_a(null, event.player.field_70165_t, event.player.field_70163_u, event.player.field_70161_v, SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 0.5F, -10.0F);
            }
        }

    }

    @SubscribeEvent
    public void playerHurtEvent(LivingHurtEvent event) {

        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();

            // Checks the stack in the hand given by func_184600_cs. While
            // infinity_shield.isBlockCharged holds, the damage amount is set to 0 and the event is
            // cancelled too when it can be.
            if (player.func_184586_b(player.func_184600_cs()).func_77973_b() == infinity_shield && infinity_shield.isBlockCharged(player, player.func_184586_b(player.func_184600_cs()))) {
                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, InfinitySoundEvents.block, SoundCategory.PLAYERS, 1F, 1F);
                event.setAmount(0);
                if (event.isCancelable())
                    event.setCanceled(true);
            } else if (player.func_184586_b(player.func_184600_cs()).func_77973_b() == infinity_shield) {
                // The test is == identity, so it holds only if the held stack is the very object
                // returned by func_184607_cu.
                if (player.func_184607_cu() == player.func_184586_b(player.func_184600_cs())) {
                    // If func_77988_m gives 1000 and func_184605_cv gives 950, the gap is 50, so
                    // the use is restarted. At 850 the gap is 150 and nothing happens.
                    if (player.func_184586_b(player.func_184600_cs()).func_77988_m() - player.func_184605_cv() < 100) {
                        // Restart the shield's use so it keeps charging
                        try {
                            // Any failure in the reflective write is swallowed, so the stack copy
                            // and restart sound below still run even if the field could not be
                            // set.
                            ReflectionUtils.setPrivateFieldValue(EntityLivingBase.class, player, "activeItemStackUseCount", player.func_184586_b(player.func_184600_cs()).func_77988_m());
                        } catch (Throwable throwable) {

                        }
                        player.func_184611_a(player.func_184600_cs(), player.func_184586_b(player.func_184600_cs()).func_77946_l());
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, InfinitySoundEvents.restart, SoundCategory.PLAYERS, 1F, 1F);
                    }
                }
            }
        }
    }

    /**
     * Runs for every living entity. The player-only work comes first, then the frozen-entity
     * pinning applies to all living entities.
     */
    @SubscribeEvent
    public void livingUpdateEvent(LivingEvent.LivingUpdateEvent event) {
        if (event.getEntityLiving() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntityLiving();

            if (!player.field_70170_p.field_72995_K) {

                if (player.func_184586_b(player.func_184600_cs()).func_77973_b() == infinity_shield && infinity_shield.isBlockCharged(player, player.func_184586_b(player.func_184600_cs()))) {

                    // A box 3 blocks wide and deep, running from 1 below to 2 above the player's
                    // y, centred on the player.
                    AxisAlignedBB aabb = new AxisAlignedBB(player.field_70165_t - 1.5F, player.field_70163_u - 1F, player.field_70161_v - 1.5F, player.field_70165_t + 1.5F, player.field_70163_u + 2F, player.field_70161_v + 1.5F);
                    List<Entity> list = player.field_70170_p.func_72839_b(player, aabb);
                    for (Entity e : list) {

                        // Projectiles inside the box are removed. Everything else is pushed
                        // directly away from the player by a 0.25-length vector and gets
                        // field_70133_I set. A sound plays once per entity found.
                        if (e instanceof IProjectile) {
                            e.func_70106_y();
                            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, InfinitySoundEvents.deflect, SoundCategory.PLAYERS, 1F, 1F);
                        } else {
                            Vec3d v3d = (new Vec3d(e.field_70165_t - player.field_70165_t, e.field_70163_u - player.field_70163_u, e.field_70161_v - player.field_70161_v).func_72432_b()).func_186678_a(0.25D);
                            e.field_70159_w += v3d.field_72450_a;
                            e.field_70181_x += v3d.field_72448_b;
                            e.field_70179_y += v3d.field_72449_c;
                            e.field_70133_I = true;
                            player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, InfinitySoundEvents.bounce, SoundCategory.PLAYERS, 1F, 1F);
                        }
                    }
                }

                // The first update for a player only records its position. A step is measured from
                // the second update on.
                Vec3d thisPos = new Vec3d(player.field_70165_t, player.field_70163_u, player.field_70161_v);
                if (lastPositionMap.containsKey(player)) {
                    Vec3d lastPos = lastPositionMap.get(player);

                    // Not a true distance: the squared x and y deltas plus six times the squared z
                    // delta. A move of 0.2 in x and 0.1 in z gives 0.04 + 6 × 0.01 = 0.1. A single
                    // 400-block jump in x adds 160000 at once.
                    double step = Math.pow(thisPos.field_72450_a - lastPos.field_72450_a, 2) + Math.pow(thisPos.field_72448_b - lastPos.field_72448_b, 2) + 6 * Math.pow(thisPos.field_72449_c - lastPos.field_72449_c, 2);

                    for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
                        ItemStack is = player.field_71071_by.func_70301_a(i);
                        if (is.func_77973_b() == bluegem && ((ItemGem) is.func_77973_b()).isCharged(is) == false) {

                            // Each stone adds this tick's step to its own total.
                            double total = step;
                            if (!is.func_77942_o())
                                is.func_77982_d(new NBTTagCompound());
                            if (is.func_77978_p().func_74764_b("distanceTravelled"))
                                total += is.func_77978_p().func_74769_h("distanceTravelled");

                            is.func_77978_p().func_74780_a("distanceTravelled", total);

                            // Charging needs the total to be strictly above 100000. At 0.1 per
                            // update that is over a million updates.
                            if (total > 100000) {
                                ((ItemGem) is.func_77973_b()).setCharged(is);
                                player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 0.5F, -10F);
                                player.func_145747_a(new TextComponentString("§eBy traveling vast distanes, you have charged the Space Stone"));
                                player.field_71071_by.func_70299_a(i, is.func_77946_l());
                            }
                        }
                    }
                }

                // Runs on every update where field_72995_K is false, whether or not a gem was
                // found, so the next step always measures from this position.
                lastPositionMap.put(player, thisPos);

            }

            // Pruning of the client map runs only for the player that proxy.getPlayer returns.
            if (player == InfinityArmorMod.proxy.getPlayer()) {

                List<String> remove = new ArrayList<>();

                PacketAction.FROZENMAP_C.values().forEach(fe -> {
                    // An entry is dropped when its entity is in another world object, has
                    // field_70128_L set, or is over 5000 ms old. At exactly 5000 ms this test
                    // keeps an entry that the server-side tick would already drop.
                    if (fe.entity.field_70170_p != player.field_70170_p || fe.entity.field_70128_L || (System.currentTimeMillis() - fe.timeFrozen) > 5000) {
                        remove.add(fe.entity.func_110124_au().toString());
                    }
                });

                remove.forEach(key -> {
                    PacketAction.FROZENMAP_C.remove(key);
                });

            }

            // Flags are gathered over every stack from func_184193_aE first and applied after, so
            // slot order does not matter.
            boolean glide = false;
            boolean falldamage = false;
            boolean hunger = false;
            boolean fly = false;

            for (ItemStack is : player.func_184193_aE()) {
                // Infinity feet always grant glide and falldamage, plus fly with all stones. The
                // chest grants hunger only with all stones.
                if (is.func_77973_b() instanceof InfinityArmor) {
                    if (is.func_77973_b() == infinity_armor_feet) {
                        glide = true;
                        falldamage = true;
                        if (InfinityArmor.hasAllStone(is)) {
                            fly = true;
                        }
                    } else if (is.func_77973_b() == infinity_armor_chest) {
                        if (InfinityArmor.hasAllStone(is)) {
                            hunger = true;
                        }
                    }
                }
            }

            // While func_70093_af is true and falling, field_70181_x is halved each update, so
            // -0.8 becomes -0.4, and field_70143_R is cleared.
            if (glide && player.func_70093_af() && player.field_70181_x < 0) {
                player.field_70181_x /= 2.0D;
                player.field_70143_R = 0.0F;
            }

            if (falldamage) {
                player.field_70143_R = 0.0F;
            }

            if (hunger) {
                // Keeps the value from func_75116_a at least 1: 0 is raised to 1, while 15 is left
                // as 15.
                player.func_71024_bL().func_75114_a(Math.max(1, player.func_71024_bL().func_75116_a()));
            }

            // Needs fly, a true FLYMAP entry under this player's key, and a player other than
            // proxy.getPlayer's.
            if (fly && PacketAction.FLYMAP.containsKey(player.func_110124_au().toString()) &&
                    PacketAction.FLYMAP.get(player.func_110124_au().toString()) && player != InfinityArmorMod.proxy.getPlayer()) {
                // The upward value never drops. From -0.5 it becomes -0.35. From 0.3 it is capped
                // at 0.4. A value of 0.6 stays 0.6 because the max keeps the larger.
                player.field_70181_x = Math.max(player.field_70181_x, Math.min(0.4F, player.field_70181_x + 0.15F));
                // Horizontal motion grows by 7.5% each update while flying. The sound plays on
                // about half of updates, at a random pitch from 0.5 to 1.0.
                player.field_70159_w *= 1.075F;
                player.field_70179_y *= 1.075F;
                player.field_70133_I = true;
                if (Math.random() < 0.5D)
                    player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_187597_B, SoundCategory.PLAYERS, 1F, 0.5F + (float) (Math.random() * 0.5));
            }

            if (!player.field_70170_p.field_72995_K) {
                // Reads the four entries of field_70460_b directly and skips empty stacks.
                for (int i = 0; i < 4; i++) {
                    ItemStack is = player.field_71071_by.field_70460_b.get(i);
                    if (!is.func_190926_b() && is.func_77973_b() instanceof InfinityArmor) {
                        InfinityArmor armor = (InfinityArmor) is.func_77973_b();
                        List<String> stones = InfinityArmor.getStones(is);

                        if (is.func_77973_b() == infinity_armor_head) {
                            Potion potion = Potion.func_180142_b("night_vision");
                            // Each effect is removed before being re-added with a 205-tick
                            // duration. The new amplifier therefore always replaces the old one,
                            // even when it is lower.
                            player.func_184589_d(potion);
                            player.func_70690_d(new PotionEffect(potion, 205, 1));
                            // Head: night vision at amplifier 1, plus water breathing with at
                            // least one stone.
                            if (stones.size() >= 1) {
                                potion = Potion.func_180142_b("water_breathing");
                                player.func_184589_d(potion);
                                player.func_70690_d(new PotionEffect(potion, 205, 1));
                            }

                        } else if (is.func_77973_b() == infinity_armor_chest) {
                            Potion potion = Potion.func_180142_b("strength");
                            player.func_184589_d(potion);
                            // Chest: strength at amplifier 4 with two or more stones, otherwise 2.
                            // Legs follow the same rule for speed at 2 or 1. Feet give jump boost
                            // 1 regardless of stones.
                            if (stones.size() >= 2) {
                                player.func_70690_d(new PotionEffect(potion, 205, 4));
                            } else {
                                player.func_70690_d(new PotionEffect(potion, 205, 2));
                            }

                        } else if (is.func_77973_b() == infinity_armor_legs) {
                            Potion potion = Potion.func_180142_b("speed");
                            player.func_184589_d(potion);
                            if (stones.size() >= 2) {
                                player.func_70690_d(new PotionEffect(potion, 205, 2));
                            } else {
                                player.func_70690_d(new PotionEffect(potion, 205, 1));
                            }

                        } else if (is.func_77973_b() == infinity_armor_feet) {
                            Potion potion = Potion.func_180142_b("jump_boost");
                            player.func_184589_d(potion);
                            player.func_70690_d(new PotionEffect(potion, 205, 1));
                        }

                    }
                }
            }
        }

        String key = event.getEntityLiving().func_110124_au().toString();
        Map<String, FrozenEntity> frozenMap;
        // Entities where field_72995_K is false use FROZENMAP, the others FROZENMAP_C. Each side
        // expires and pins its own copy.
        if (!event.getEntityLiving().field_70170_p.field_72995_K) {
            frozenMap = PacketAction.FROZENMAP;
        } else {
            frozenMap = PacketAction.FROZENMAP_C;
        }

        if (frozenMap.containsKey(key)) {
            FrozenEntity fe = frozenMap.get(key);

            long time = System.currentTimeMillis();

            // The stored entity must be this exact object. Another entity that produces the same
            // key string, a set field_70128_L, or an age over 5000 ms all drop the entry instead
            // of pinning.
            if (fe.entity != event.getEntityLiving() || event.getEntityLiving().field_70128_L || (time - fe.timeFrozen) > 5000) {
                frozenMap.remove(key);
            } else {
                // Pin the frozen entity to its stored position and stop all movement
                fe.entity.field_70169_q = fe.posX;
                fe.entity.field_70167_r = fe.posY;
                fe.entity.field_70166_s = fe.posZ;
                fe.entity.field_70142_S = fe.posX;
                fe.entity.field_70137_T = fe.posY;
                fe.entity.field_70136_U = fe.posZ;
                fe.entity.field_70165_t = fe.posX;
                fe.entity.field_70163_u = fe.posY;
                fe.entity.field_70161_v = fe.posZ;

                // Motion is zeroed, and the three float fields after it are set to 0.
                fe.entity.field_70159_w = 0.0D;
                fe.entity.field_70181_x = 0.0D;
                fe.entity.field_70179_y = 0.0D;

                fe.entity.field_191988_bg = 0.0F;
                fe.entity.field_70702_br = 0.0F;
                fe.entity.field_70701_bs = 0.0F;

                // EntityLiving instances get the func_70661_as and func_70605_aq calls with the
                // stored position and speed 1.0. Other living entities, players included, get
                // func_70634_a with the stored position.
                if (fe.entity instanceof EntityLiving) {
                    ((EntityLiving) fe.entity).func_70661_as().func_75499_g();
                    ((EntityLiving) fe.entity).func_70605_aq().func_75642_a(fe.posX, fe.posY, fe.posZ, 1.0D);
                } else {
                    fe.entity.func_70634_a(fe.posX, fe.posY, fe.posZ);
                }
            }

        }

    }

}
