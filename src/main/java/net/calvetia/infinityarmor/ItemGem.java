/*
 * Gem item whose "charged" flag lives in the stack's NBT tag. On the server, the per-tick update
 * advances a charging task for the uncharged green, yellow and red gem instances held in
 * EventHandler: it counts held ticks, status-effect ticks, or dimensions visited. The tooltip
 * reads those same NBT keys to show progress, and also shows the distanceTravelled and
 * villagerskilled keys, which this class only reads. Several hooks give an untagged stack a tag
 * with charged false, and each server update puts a copy of the changed stack back into the
 * player's slot. Dropped gems are replaced by CustomEntityItem through createEntity.
 */
package net.calvetia.infinityarmor;

import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemGem extends Item
{
    /**
     * Holds the type as given; it is lowercased for the registry name but not for the task
     * translation key.
     */
    public String type = "";
    public ItemGem(String type)
    {
        this.type = type;
        // Registry path is the lowercased type, so a type of "Green" gives infinityarmor:green.
        this.setRegistryName(new ResourceLocation(InfinityArmorMod.MODID, type.toLowerCase()));
        this.func_77655_b(type.toLowerCase());
        this.func_77637_a(EventHandler.CTINFINITYARMOR);
    }
    
    @SideOnly(Side.CLIENT)
    void onModelRegister(ModelRegistryEvent event)
    {
        // The inventory model is bound to metadata 0 only, using the registry name as the model
        // location.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
        // Register IItemRenderer
        try
        {
            // Try to get the Register Method and IItemRenderer classes
            Method m = Class.forName("com.evilnotch.iitemrender.handlers.IItemRendererHandler").getMethod("register", Item.class, Class.forName("com.evilnotch.iitemrender.handlers.IItemRenderer"));
            // invoke with a null target means register is called as a static method; RenderArmor
            // is built through its no-argument constructor.
            m.invoke(null, this, Class.forName("net.calvetia.infinityarmor.RenderArmor").newInstance()); // Register renderer for this item
        }
        catch(Throwable ex)
        {
            // Any failure, including a ClassNotFoundException when the renderer library is absent,
            // is only printed; the model set above stays registered.
            ex.printStackTrace();
        }
    }
    
    /**
     * @param items The sub items
     */
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items)
    {
        // Entries are added only for this item's own tab and the search tab. One stack has no tag
        // and one is pre-charged.
        if(this.func_194125_a(tab))
        {
            // This stack has no tag; the tooltip or update hooks later give it one with charged
            // false.
            ItemStack stack = new ItemStack(this);
            items.add(stack);
            ItemStack ret = new ItemStack(this);
            ret.func_77982_d(new NBTTagCompound());
            ret.func_77978_p().func_74757_a("charged", true);
            items.add(ret);
        }
    }
    
    @Override
    public ItemStack func_190903_i()
    {
        // Unlike the untagged creative entry, this stack carries an explicit charged false key.
        ItemStack ret = new ItemStack(this);
        ret.func_77982_d(new NBTTagCompound());
        ret.func_77978_p().func_74757_a("charged", false);
        return ret;
    }
    
    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
        // Showing the tooltip writes into the stack itself, so later code can read the tag without
        // a null check.
        if(!stack.func_77942_o())
        {
            stack.func_77982_d(new NBTTagCompound());
            stack.func_77978_p().func_74757_a("charged", false);
        }
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        // isCharged also returns true for the rainbow gem, so that gem never shows task progress.
        if(isCharged(stack))
            tooltip.add("§eCharged");
        else
        {
            tooltip.add("§4Not charged");
            // The key uses type without lowercasing, so a type of "Green" looks up
            // item.Green.task.
            tooltip.add("§2" + I18n.func_74838_a("item." + type + ".task"));
            if(stack.func_77973_b() == EventHandler.greengem)
            {
                int days = 0;
                if(stack.func_77978_p().func_74764_b("ticksInInventory"))
                    days = stack.func_77978_p().func_74762_e("ticksInInventory") / 24000;
                tooltip.add("§4Days in inventory: " + days);
            }
            else if(stack.func_77973_b() == EventHandler.bluegem)
            {
                double dist = 0;
                if(stack.func_77978_p().func_74764_b("distanceTravelled"))
                    dist = stack.func_77978_p().func_74769_h("distanceTravelled");
                // Rounds to one decimal place: 12.34 becomes 123.4, then 123, then 12.3.
                tooltip.add("§4Distance Travelled: " + Math.round(dist * 10.0) / 10.0);
            }
            else if(stack.func_77973_b() == EventHandler.chaosgem)
            {
                int count = 0;
                if(stack.func_77978_p().func_74764_b("villagerskilled"))
                    count = stack.func_77978_p().func_74762_e("villagerskilled");
                tooltip.add("§4Villagers Killed: " + count);
            }
            else if(stack.func_77973_b() == EventHandler.yellowgem)
            {
                int count = 0;
                if(stack.func_77978_p().func_74764_b("ticksNausea"))
                    count = stack.func_77978_p().func_74762_e("ticksNausea");
                // The update caps each timer at 1200 ticks (60 seconds at 20 ticks per second).
                // Colour code 2 marks a finished timer and 4 an unfinished one; for example, 430
                // ticks shows 21/60 in colour 4.
                tooltip.add("§" + (count >= 1200 ? "2" : "4") + "Seconds Nauseous: " + (count / 20) + "/60");
                count = 0;
                if(stack.func_77978_p().func_74764_b("ticksPoison"))
                    count = stack.func_77978_p().func_74762_e("ticksPoison");
                tooltip.add("§" + (count >= 1200 ? "2" : "4") + "Seconds Poisoned: " + (count / 20) + "/60");
                count = 0;
                if(stack.func_77978_p().func_74764_b("ticksDrowning"))
                    count = stack.func_77978_p().func_74762_e("ticksDrowning");
                tooltip.add("§" + (count >= 1200 ? "2" : "4") + "Seconds Drowning: " + (count / 20) + "/60");
                count = 0;
                if(stack.func_77978_p().func_74764_b("ticksLava"))
                    count = stack.func_77978_p().func_74762_e("ticksLava");
                tooltip.add("§" + (count >= 1200 ? "2" : "4") + "Seconds in Lava: " + (count / 20) + "/60");
            }
            else if(stack.func_77973_b() == EventHandler.redgem)
            {
                if(!stack.func_77942_o())
                    stack.func_77982_d(new NBTTagCompound());
                // Only the presence of a key counts, not its value; the "4Not " prefix yields the
                // text "Not Visited".
                tooltip.add("§" + (stack.func_77978_p().func_74764_b("overworld") ? "2" : "4Not ") + "Visited Overworld");
                tooltip.add("§" + (stack.func_77978_p().func_74764_b("nether") ? "2" : "4Not ") + "Visited Nether");
                tooltip.add("§" + (stack.func_77978_p().func_74764_b("end") ? "2" : "4Not ") + "Visited The End");
            }
        }
    }
    
    @Override
    public boolean onEntityItemUpdate(EntityItem entityItem)
    {
        // A dropped stack with no tag gets charged false before the default entity update runs.
        if(!entityItem.func_92059_d().func_77942_o())
        {
            entityItem.func_92059_d().func_77982_d(new NBTTagCompound());
            entityItem.func_92059_d().func_77978_p().func_74757_a("charged", false);
        }
        return super.onEntityItemUpdate(entityItem);
    }
    
    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected)
    {
        if(!stack.func_77942_o())
        {
            stack.func_77982_d(new NBTTagCompound());
            // The tag has just been emptied here, so isCharged returns false, except for the
            // rainbow gem, which is stored as true.
            stack.func_77978_p().func_74757_a("charged", isCharged(stack));
        }
        if(!worldIn.field_72995_K) // Server side
        {
            // This branch only counts ticks; it never sets the charged flag itself.
            if(stack.func_77973_b() == EventHandler.greengem && !EventHandler.greengem.isCharged(stack))
            {
                int ticks = 0;
                if(stack.func_77978_p().func_74764_b("ticksInInventory"))
                    ticks = stack.func_77978_p().func_74762_e("ticksInInventory") + 1;
                stack.func_77978_p().func_74768_a("ticksInInventory", ticks);
                // Reference equality: the slot is replaced only when it holds this exact instance.
                // After that, the slot holds a copy rather than the stack passed in.
                if(entityIn instanceof EntityPlayer && ((EntityPlayer) entityIn).field_71071_by.func_70301_a(itemSlot) == stack)
                { // Put an updated copy back into the slot
                    EntityPlayer player = (EntityPlayer) entityIn;
                    player.field_71071_by.func_70299_a(itemSlot, stack.func_77946_l());
                }
            }
            else if(stack.func_77973_b() == EventHandler.yellowgem && !EventHandler.yellowgem.isCharged(stack))
            {
                if(entityIn instanceof EntityLivingBase)
                {
                    EntityLivingBase player = (EntityLivingBase) entityIn;
                    // Effects are looked up by registry name; a null result means the effect is
                    // not active.
                    boolean nausea = player.func_70660_b(Potion.func_180142_b("minecraft:nausea")) != null;
                    boolean poison = player.func_70660_b(Potion.func_180142_b("minecraft:poison")) != null;
                    boolean drowning = entityIn.func_70086_ai() <= 0;
                    boolean lava = entityIn.func_180799_ab();
                    
                    // count tallies how many of the four timers have reached 1200 this tick.
                    int count = 0;
                    int ticks = 0;
                    if(stack.func_77978_p().func_74764_b("ticksNausea"))
                        ticks = stack.func_77978_p().func_74762_e("ticksNausea");
                    if(nausea)
                        ticks++;
                    // For example, a stored 1199 plus one nauseous tick gives 1200, which counts,
                    // and Math.min then keeps the stored value at 1200.
                    if(ticks >= 1200)
                        count++;
                    stack.func_77978_p().func_74768_a("ticksNausea", Math.min(1200, ticks));
                    
                    ticks = 0;
                    if(stack.func_77978_p().func_74764_b("ticksPoison"))
                        ticks = stack.func_77978_p().func_74762_e("ticksPoison");
                    if(poison)
                        ticks++;
                    if(ticks >= 1200)
                        count++;
                    stack.func_77978_p().func_74768_a("ticksPoison", Math.min(1200, ticks));
                    
                    ticks = 0;
                    if(stack.func_77978_p().func_74764_b("ticksDrowning"))
                        ticks = stack.func_77978_p().func_74762_e("ticksDrowning");
                    if(drowning)
                        ticks++;
                    if(ticks >= 1200)
                        count++;
                    stack.func_77978_p().func_74768_a("ticksDrowning", Math.min(1200, ticks));
                    
                    ticks = 0;
                    if(stack.func_77978_p().func_74764_b("ticksLava"))
                        ticks = stack.func_77978_p().func_74762_e("ticksLava");
                    if(lava)
                        ticks++;
                    if(ticks >= 1200)
                        count++;
                    stack.func_77978_p().func_74768_a("ticksLava", Math.min(1200, ticks));
                    
                    // All four timers must be full, but they need not fill at the same time, since
                    // each one is kept once capped.
                    if(count >= 4)
                    {
                        stack.func_77978_p().func_74757_a("charged", true);
                        // Sets the flag and plays a sound at the entity, with a null player
                        // argument.
                        player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 0.5F, -10.0F);
                    }
                    
                    // This runs for players only; other living entities keep the changed stack in
                    // place.
                    if(player instanceof EntityPlayer && ((EntityPlayer) player).field_71071_by.func_70301_a(itemSlot) == stack)
                    { // Put an updated copy back into the slot
                        ((EntityPlayer) player).field_71071_by.func_70299_a(itemSlot, stack.func_77946_l());
                    }
                }
            }
            else if(stack.func_77973_b() == EventHandler.redgem && !EventHandler.redgem.isCharged(stack))
            {
                if(!stack.func_77942_o())
                    stack.func_77982_d(new NBTTagCompound());
                // Only dimension ids -1, 0 and 1 record anything. Any other id, such as 7, falls
                // through to default and leaves the tag unchanged.
                switch(entityIn.field_70170_p.field_73011_w.getDimension())
                {
                    case -1: // nether
                        stack.func_77978_p().func_74757_a("nether", true);
                        break;
                    case 0:
                        stack.func_77978_p().func_74757_a("overworld", true);
                        break;
                    case 1: // end
                        stack.func_77978_p().func_74757_a("end", true);
                        break;
                    default:
                        break;
                }
                // Charging happens on the tick the last of the three keys is written, and that
                // tick also plays the sound.
                if(stack.func_77978_p().func_74764_b("overworld") && stack.func_77978_p().func_74764_b("nether") && stack.func_77978_p().func_74764_b("end"))
                {
                    stack.func_77978_p().func_74757_a("charged", true);
                    entityIn.field_70170_p.func_184148_a(null, entityIn.field_70165_t, entityIn.field_70163_u, entityIn.field_70161_v, SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 0.5F, -10.0F);
                }
                if(entityIn instanceof EntityPlayer && ((EntityPlayer) entityIn).field_71071_by.func_70301_a(itemSlot) == stack)
                { // Put an updated copy back into the slot
                    ((EntityPlayer) entityIn).field_71071_by.func_70299_a(itemSlot, stack.func_77946_l());
                }
            }
        }
        // The default update runs on both sides, after any server-side changes above.
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
    }
    
    /**
     * Returns the tag's charged value when the key exists; a missing tag or key gives false. The
     * rainbow gem is always true, whatever its tag says.
     */
    public boolean isCharged(ItemStack stack)
    {
        if(stack.func_77973_b() == EventHandler.rainbowgems)
            return true;
        if(stack.func_77942_o() && stack.func_77978_p().func_74764_b("charged"))
            return stack.func_77978_p().func_74767_n("charged");
        return false;
    }
    
    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    public void setCharged(ItemStack stack)
    {
        if(!stack.func_77942_o())
            stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74757_a("charged", true);
    }
    
    /**
     * Returning true for every stack makes Forge call createEntity whenever a gem is dropped as an
     * item entity.
     */
    public boolean hasCustomEntity(ItemStack stack)
    {
        return true;
    }
    
    /**
     * Builds a CustomEntityItem at the location entity's position fields and copies its
     * field_70159_w, field_70181_x and field_70179_y values onto it.
     */
    public Entity createEntity(World world, Entity location, ItemStack itemstack)
    {
        Entity ret = new CustomEntityItem(world, location.field_70165_t, location.field_70163_u, location.field_70161_v, itemstack);
        ret.field_70159_w = location.field_70159_w;
        ret.field_70181_x = location.field_70181_x;
        ret.field_70179_y = location.field_70179_y;
        return ret;
    }
}
