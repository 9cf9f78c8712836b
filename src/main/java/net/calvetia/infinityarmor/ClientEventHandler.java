/*
 * Drives the mod's client side: it registers item models, sends jump and freeze key actions to the
 * server, and runs fly fuel and cooldowns for the local player. It also draws an ice block over
 * frozen entities and a row of armor slots on the HUD with status text and bars. The static maps
 * cooldowns and fuel are shared by all of these handlers: onLivingUpdateEvent refills them,
 * onInputUpdate reads and empties them, and renderSpells draws them. CURRENTLYRENDERINGPLAYER is
 * set in the render pre and hand hooks and cleared in the post hooks.
 */
package net.calvetia.infinityarmor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.opengl.GL11;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "infinityarmor")
public class ClientEventHandler {

	/**
	 * Values run from 0 (just used) to 1 (ready) under the keys "fly" and "freeze". Each local
	 * player update adds 0.025, so going from 0 to full takes 40 updates. Several handlers fill a
	 * missing key with 1 because any of them may run first.
	 */
	public static Map<String, Float> cooldowns = new HashMap<>();
	/**
	 * Holds only the "fly" key, from 0 to 1. While flying, each update adds 0.01 and then takes
	 * 0.05, a net loss of 0.04, so a full tank lasts about 25 updates.
	 */
	public static Map<String, Float> fuel = new HashMap<>();
	@SubscribeEvent
	public static void onModelRegister(ModelRegistryEvent event) {
		// The armor and gem items register with the event, while the shield, sword and trident use
		// their own no-argument registerModels().
		EventHandler.infinity_armor_chest.onModelRegister(event);
		EventHandler.infinity_armor_head.onModelRegister(event);
		EventHandler.infinity_armor_legs.onModelRegister(event);
		EventHandler.infinity_armor_feet.onModelRegister(event);
		

		EventHandler.bluegem.onModelRegister(event);
		EventHandler.redgem.onModelRegister(event);
		EventHandler.greengem.onModelRegister(event);
		EventHandler.purplegem.onModelRegister(event);
		EventHandler.orangegem.onModelRegister(event);
		EventHandler.rainbowgems.onModelRegister(event);
		EventHandler.chaosgem.onModelRegister(event);
		EventHandler.yellowgem.onModelRegister(event);
		EventHandler.netherite_armor_chest.onModelRegister(event);
		EventHandler.netherite_armor_head.onModelRegister(event);
		EventHandler.netherite_armor_legs.onModelRegister(event);
		EventHandler.netherite_armor_feet.onModelRegister(event);
		EventHandler.netherite_shield.registerModels();
		EventHandler.netherite_sword.registerModels();
		EventHandler.infinity_trident.registerModels();
		EventHandler.infinity_shield.registerModels();
	}
	
	/**
	 * Draws one quad with the bound texture, listing corners bottom-left, bottom-right, top-right,
	 * top-left in screen coordinates where y grows downward.
	 */
	public static void drawTexturedModalRect(int x, int y, int width, int height)
    {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        // The UVs cover 0 to 1, so the whole bound texture is stretched over the rectangle.
        bufferbuilder.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(x, y + height, 0.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, 0.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y, 0.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(x, y, 0.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();
    }

	/**
	 * The last jump state sent to the server. onLivingUpdateEvent also reads it to decide whether
	 * to boost the player and burn fuel.
	 */
	static boolean fly = false;
	@SubscribeEvent
	public static void onInputUpdate(InputUpdateEvent event)
	{
		// A state change is sent only when the key state differs from the last one sent, so the
		// server sees one "jumpon" or "jumpoff" per edge. While the fly cooldown is below 1, the
		// held key counts as released, which sends "jumpoff".
		// The binding's own state: it is held only while no screen takes the keys, and it may be
		// bound to a mouse button.
		boolean state = Minecraft.func_71410_x().field_71474_y.field_74314_A.func_151470_d();
		// flying is blocked while the fly cooldown recharges
		if(cooldowns.containsKey("fly") && cooldowns.get("fly") < 1f)
		{
			state = false;
		}
		if(fly != state)
		{
			fly = state;
			// Builds the message "jumpon" or "jumpoff".
			InfinityArmorMod.NETWORK.sendToServer(new PacketAction("jump" + (fly ? "on" : "off")));
		}
		// Needed because this handler can run before the first living update fills the map. A
		// freeze press would otherwise unbox a null from get and throw.
		if(!cooldowns.containsKey("freeze"))
		{
			cooldowns.put("freeze", 1f);
		}
		// All of these must hold: the freeze binding reports a press, the cooldown is full, the
		// legs slot holds the infinity leggings, and those leggings carry at least two stones.
		if(ClientProxy.freeze.func_151468_f() && cooldowns.get("freeze") >= 1f &&  InfinityArmorMod.proxy.getPlayer().func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b() == EventHandler.infinity_armor_legs && InfinityArmor.getStones(InfinityArmorMod.proxy.getPlayer().func_184582_a(EntityEquipmentSlot.LEGS)).size() >= 2)
		{
			InfinityArmorMod.NETWORK.sendToServer(new PacketAction("freeze"));
			// Emptying the cooldown here blocks another freeze packet until it refills over 40
			// updates.
			cooldowns.put("freeze", 0f);
		}
	}

	/**
	 * Holds the player being rendered between the pre and post hooks, otherwise null. Hand
	 * rendering sets it to the local player, and it stays set until the next living render hook
	 * clears it.
	 */
	public static EntityPlayer CURRENTLYRENDERINGPLAYER = null;
	@SubscribeEvent
	public static void onRenderPlayer(RenderPlayerEvent.Pre event)
	{
		ClientEventHandler.CURRENTLYRENDERINGPLAYER = event.getEntityPlayer();
	}
	@SubscribeEvent
	public static void onRenderPlayer(RenderPlayerEvent.Post event)
	{
		ClientEventHandler.CURRENTLYRENDERINGPLAYER = null;
		// Players get their ice block here. The living post hook skips players, so each entity is
		// boxed only once.
		renderIceBlock(event.getEntityPlayer(), event.getX(), event.getY(), event.getZ(), event.getPartialRenderTick());
	}
	@SubscribeEvent

	public static void onRenderHand(RenderHandEvent event)
	{
		ClientEventHandler.CURRENTLYRENDERINGPLAYER = Minecraft.func_71410_x().field_71439_g;
	}
	
	
	/**
	 * HIGHEST priority makes the reset to null run before other listeners of this event.
	 */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onRenderLiving(RenderLivingEvent.Pre event)
	{
		if(!(event.getEntity() instanceof EntityPlayer))
		{
			ClientEventHandler.CURRENTLYRENDERINGPLAYER = null;
		}
	}
	@SubscribeEvent
	public static void onRenderLiving(RenderLivingEvent.Post event)
	{
		if(!(event.getEntity() instanceof EntityPlayer))
		{
			renderIceBlock(event.getEntity(), event.getX(), event.getY(), event.getZ(), event.getPartialRenderTick());
		}
		ClientEventHandler.CURRENTLYRENDERINGPLAYER = null;
	}
	
	
	// draws a translucent ice block around entities that are currently frozen
	public static void renderIceBlock(EntityLivingBase entity, double x, double y, double z, float partialTickTime)
	{
		// FROZENMAP_C is keyed by the entity's UUID string. The key being present is all that
		// triggers the block.
		String key = entity.func_110124_au().toString();
		if(PacketAction.FROZENMAP_C.containsKey(key))
		{
			GL11.glPushMatrix();
			
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glEnable(GL11.GL_BLEND);

			// The 0.001 lift, together with the height shortened by 0.002, keeps the ice faces
			// just off the ground and the top edge. For a 0.6 by 1.8 entity, the box is 0.6 by
			// 1.798 by 0.6.
			GL11.glTranslated(x, y + 0.001f, z);

			GL11.glColor4f(1f, 1f, 1f, 0.5f);
			
			GL11.glScaled(entity.field_70130_N, entity.field_70131_O - 0.002f, entity.field_70130_N);

			// Depth writes stay off for the translucent ice so it doesn't hide geometry drawn
			// after it. They are switched back on straight away.
			GL11.glDepthMask(false);

            BlockRender.renderBlock(new ResourceLocation("minecraft", "textures/blocks/ice.png"));
            GL11.glDepthMask(true);

			// Resets the colour to opaque white so later drawing is not tinted at half alpha.
			GL11.glColor4f(1f, 1f, 1f, 1f);
            GL11.glDisable(GL11.GL_BLEND);
			GL11.glPopMatrix();
		}
	}
	
	@SubscribeEvent
	public static void onLivingUpdateEvent(LivingEvent.LivingUpdateEvent event)
	{
		// Runs only for the local client player. Other entities' updates are ignored.
		if(event.getEntityLiving() == Minecraft.func_71410_x().field_71439_g)
		{
			if(!fuel.containsKey("fly"))
			{
				fuel.put("fly", 1f);
			}
			if(!cooldowns.containsKey("fly"))
			{
				cooldowns.put("fly", 1f);
			}
			if(!cooldowns.containsKey("freeze"))
			{
				cooldowns.put("freeze", 1f);
			}
			// Each update moves both cooldowns toward 1 by 0.025 and clamps them there.
			float cooldown = Math.min(1f, cooldowns.get("fly") + 0.025f);
			cooldowns.put("fly", cooldown);
			cooldown = Math.min(1f, cooldowns.get("freeze") + 0.025f);
			cooldowns.put("freeze", cooldown);
			// The refilled fuel is held in a local and stored only after any drain, so refill and
			// drain combine in one update.
			float fuelAmount = Math.min(1f, fuel.get("fly") + 0.01f);

			
			ItemStack is = Minecraft.func_71410_x().field_71439_g.func_184582_a(EntityEquipmentSlot.FEET);

			// Fuel drains whenever the jump state is on while airborne and out of water, even when
			// the boots below don't qualify for the boost.
			if(fly  && !Minecraft.func_71410_x().field_71439_g.field_70122_E  && !Minecraft.func_71410_x().field_71439_g.func_70090_H())
			{
				if(is.func_77973_b() == EventHandler.infinity_armor_feet && InfinityArmor.hasAllStone(is))
				{
					// Raises vertical speed by 0.15, capped at 0.4, and never lowers it. At -0.3
					// it becomes -0.15; at 0.3 it becomes 0.4; at 0.5 it stays 0.5.
					Minecraft.func_71410_x().field_71439_g.field_70181_x = Math.max(Minecraft.func_71410_x().field_71439_g.field_70181_x , Math.min(0.4f, Minecraft.func_71410_x().field_71439_g.field_70181_x + 0.15f));
					// Horizontal motion grows by 7.5% on each airborne update.
					Minecraft.func_71410_x().field_71439_g.field_70159_w *= 1.075f;
					Minecraft.func_71410_x().field_71439_g.field_70179_y *= 1.075f;
				}
				fuelAmount = Math.max(0f, fuelAmount - 0.05f);
				// An empty tank starts the fly cooldown. onInputUpdate then forces the key off and
				// sends "jumpoff". During the 40 recharge updates fuel regains about 0.4.
				if(fuelAmount <= 0)
				{
					cooldowns.put("fly", 0f);
				}
			}
			fuel.put("fly", fuelAmount);
		}
	}
	
	@SubscribeEvent
	public static void onRenderGameOverlayPostEvent(RenderGameOverlayEvent.Post event)
	{		
		// The slots are drawn right after the hotbar on each overlay pass.
		if(event.getType() == RenderGameOverlayEvent.ElementType.HOTBAR)
		{
			renderSpells(event.getPartialTicks());
		}
	}
	
	/**
	 * Time base for the fade in renderSpells; it is set when the class loads.
	 */
	static long lastChange = System.currentTimeMillis();
	static float lastAlpha = 1f;
	
	public static void renderSpells(float renderTickTime)
	{
		EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
		player.func_110124_au().toString();

		long diff = System.currentTimeMillis() - lastChange;
		
		float alphaMod = 0;
		
		if(diff < 1000)
		{
			alphaMod = 1f;
		}
		else
		if(diff < 2000)
		{
			// Holds full alpha for the first second after lastChange, then fades linearly to 0
			// over the next second. At diff 1500 the target is 0.5.
			alphaMod = (1000 - (diff - 1000)) / 1000f;
		}
		else
		{
			alphaMod = 0;
		}
		
		// Moves lastAlpha toward the target by renderTickTime/10 of the gap. From 1 toward 0.5
		// with a partial tick of 0.5, it becomes 0.975.
		lastAlpha = alphaMod = (lastAlpha + ((alphaMod - lastAlpha) * renderTickTime / 10f));
		ScaledResolution sr = new ScaledResolution(Minecraft.func_71410_x());
		double scaleWidth = 1d;
		double scaleHeight = 1d;
		
		double totalHeight = 30d * scaleHeight;
		double totalWidth = 30d * scaleWidth;
		
		GL11.glPushMatrix();
		// Anchors the row 113 units in from the right screen edge and 42 down. Each slot is a 30
		// by 30 box centred on the current origin.
		GL11.glTranslated(sr.func_78326_a() - (scaleWidth*113d), (42d * scaleHeight), 0);
		// With the depth test always passing, the HUD draws over anything already on screen.
		// LEQUAL is restored at the end.
		GL11.glDepthFunc(GL11.GL_ALWAYS);
		GL11.glEnable(GL11.GL_BLEND);
		for(ItemStack is : player.func_184193_aE())
		{
			if(is.func_77973_b() instanceof InfinityArmor)
			{
				GL11.glPushMatrix();
				if(!InfinityArmor.hasAllStone(is))
				{
					// The piece is drawn at 0.4 alpha while stones are missing. It is reset to 1
					// after this slot's matrix is popped.
					RenderArmor.alpha = 0.4f;
				}
				
				
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				
				renderBox(totalWidth/-2d, totalHeight/-2d, totalWidth/2d, totalHeight/2d, 0.5f, 0.5f, 0.5f, 0.25f);

				
				
				GL11.glPushMatrix();
				// Scales the item up to slot size and flips y, because screen y grows downward.
				GL11.glScaled(20, -20, -20);
				// Item lighting is switched on only around this one item render.
				RenderHelper.func_74520_c();
				Minecraft.func_71410_x().func_175597_ag().func_178099_a(player, is, ItemCameraTransforms.TransformType.GUI);
				RenderHelper.func_74518_a();
				GL11.glPopMatrix();
				
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				
					GL11.glColor4f(0f, 0f, 0f, 0.25f);

				renderOutline(totalWidth/-2d, totalHeight/-2d, totalWidth/2d, totalHeight/2d);
				GL11.glEnable(GL11.GL_TEXTURE_2D);

				
				GL11.glPopMatrix();
				RenderArmor.alpha = 1f;

				GL11.glColor4f(1f, 1f, 1f, 1f);

				if(!InfinityArmor.hasAllStone(is))
				{
					
					GL11.glPushMatrix();
					GL11.glScaled(0.75d, 0.75d, 0.75d);
					// Text is scaled to 0.75 and centred by starting at minus half its width, so a
					// 40-wide word starts at -20. The 0x88 high byte makes it half transparent.
					Minecraft.func_71410_x().field_71466_p.func_175065_a("Inactive", Minecraft.func_71410_x().field_71466_p.func_78256_a("Inactive") / -2f, (float)(-16 * scaleHeight), 0x88ffffff, true);

					
					Minecraft.func_71410_x().field_71466_p.func_175065_a("Missing", Minecraft.func_71410_x().field_71466_p.func_78256_a("Missing") / -2f, 0, 0x88ffffff, false);

					Minecraft.func_71410_x().field_71466_p.func_175065_a("Stones", Minecraft.func_71410_x().field_71466_p.func_78256_a("Stones") / -2f, Minecraft.func_71410_x().field_71466_p.field_78288_b * 1.1f, 0x88ffffff, false);
					
					GL11.glPopMatrix();
				}
				else
				{
					GL11.glPushMatrix();
					GL11.glScaled(0.75d, 0.75d, 0.75d);
					
					Minecraft.func_71410_x().field_71466_p.func_175065_a("Active", Minecraft.func_71410_x().field_71466_p.func_78256_a("Active") / -2f, (float)(-16 * scaleHeight), 0xaaffffff, true);

					String keyText;
					if(is.func_77973_b() == EventHandler.infinity_armor_feet)
					{
						// Shows the jump key's name with only its first letter capitalised, in
						// parentheses, so "SPACE" becomes "(Space)".
						keyText = GameSettings.func_74298_c(Minecraft.func_71410_x().field_71474_y.field_74314_A.func_151463_i()).toLowerCase();

						keyText = "(" + keyText.substring(0, 1).toUpperCase() + keyText.substring(1) + ")";

						Minecraft.func_71410_x().field_71466_p.func_175065_a("Fly", Minecraft.func_71410_x().field_71466_p.func_78256_a("Fly") / -2f, 0, 0x88ccff, true);

						// This 0.9 scale is not popped until the end of the active branch, so the
						// bars below are drawn at 0.75 times 0.9.
						GL11.glScaled(0.9f, 0.9f, 0.9f);
						

						
						Minecraft.func_71410_x().field_71466_p.func_175065_a(keyText, Minecraft.func_71410_x().field_71466_p.func_78256_a(keyText) / -2f, Minecraft.func_71410_x().field_71466_p.field_78288_b * 1.2f, 0xffffff, true);
						if(!cooldowns.containsKey("fly"))
						{
							cooldowns.put("fly", 1f);
						}
						if(!fuel.containsKey("fly"))
						{
							fuel.put("fly", 1f);
						}
						
						// bar background, remaining fuel, then cooldown from the right
						double startY = (totalHeight/-2d + 8d);
						double endY = startY + 5d;
						double width = 1d;
						// The bar is 34 units wide (slot width plus 4), centred from -17 to 17. It
						// spans y from -7 to -2.
						double startX = ((totalWidth + 4d) / -2d);
						double endX = startX + ((totalWidth + 4d) * width);
						
						renderBox(startX, startY, endX, endY, 0.1f, 0.2f, 0.5f, 0.5f);
						
						width = fuel.get("fly");
						startX = ((totalWidth + 4d) / -2d);
						// The green fuel fill grows from the left. At fuel 0.5 it runs from -17 to
						// 0.
						endX = startX + ((totalWidth + 4d) * width);
						
						renderBox(startX, startY, endX, endY, 0f, 1f, 0f, 1f);
						
						
						width = (1f - cooldowns.get("fly"));
						endX = ((totalWidth + 4d) / 2d);
						// The red cooldown part grows from the right edge. At cooldown 0.25 it is
						// 25.5 wide, starting at -8.5.
						startX = endX - ((totalWidth + 4d) * width);
						
						renderBox(startX, startY, endX, endY, 1f, 0f, 0f, 1f);
					}
					
					if(is.func_77973_b() == EventHandler.infinity_armor_legs)
					{
						keyText = GameSettings.func_74298_c(ClientProxy.freeze.func_151463_i()).toLowerCase();

						keyText = "(" + keyText.substring(0, 1).toUpperCase() + keyText.substring(1) + ")";

						Minecraft.func_71410_x().field_71466_p.func_175065_a("Freeze", Minecraft.func_71410_x().field_71466_p.func_78256_a("Freeze") / -2f, 0, 0x88ccff, true);

						GL11.glScaled(0.9f, 0.9f, 0.9f);
						

						
						Minecraft.func_71410_x().field_71466_p.func_175065_a(keyText, Minecraft.func_71410_x().field_71466_p.func_78256_a(keyText) / -2f, Minecraft.func_71410_x().field_71466_p.field_78288_b * 1.2f, 0xffffff, true);
						if(!cooldowns.containsKey("freeze"))
						{
							cooldowns.put("freeze", 1f);
						}
						
						double startY = (totalHeight/-2d + 8d);
						double endY = startY + 5d;
						double width = 1d;
						double startX = ((totalWidth + 4d) / -2d);
						double endX = startX + ((totalWidth + 4d) * width);
						
						renderBox(startX, startY, endX, endY, 0.1f, 0.2f, 0.5f, 0.5f);
						
						// The freeze bar fills with the cooldown itself, so its fill and the red
						// part from the right always meet at the same point.
						width = cooldowns.get("freeze");
						startX = ((totalWidth + 4d) / -2d);
						endX = startX + ((totalWidth + 4d) * width);
						
						// Drawn yellow (red 1, green 1) while recharging and pure green once full.
						renderBox(startX, startY, endX, endY, cooldowns.get("freeze") < 1 ? 1f : 0f, 1f, 0f, 1f);
						
						
						width = (1f - cooldowns.get("freeze"));
						endX = ((totalWidth + 4d) / 2d);
						startX = endX - ((totalWidth + 4d) * width);
						
						renderBox(startX, startY, endX, endY, 1f, 0f, 0f, 1f);
					}
					
					GL11.glPopMatrix();
				}
				
			}
			
			
			
			// Advances 32 units for every stack, infinity armor or not, so each slot keeps its
			// place with a 2-unit gap.
			GL11.glTranslated(32d * scaleWidth, 0, 0);
		}
		// Restores depth testing, colour, texturing and blending to their usual state after the
		// row.
		GL11.glDepthFunc(GL11.GL_LEQUAL);
		GL11.glPopMatrix();
		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}

	
	/**
	 * Draws a 2-pixel smoothed black line at 75% alpha. Width, texturing and colour are restored
	 * afterwards, but blending is left on.
	 */
	public static void drawLine(double minX, double minY, double maxX, double maxY)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		// ordinary alpha blending
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glLineWidth(2.0F);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.75F);

		GL11.glBegin(GL11.GL_LINES);

		GL11.glVertex2d(minX, minY);
		GL11.glVertex2d(maxX, maxY);
		
		GL11.glEnd();
		GL11.glLineWidth(1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LINE_SMOOTH);
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}
	/**
	 * Draws the four edges as a closed loop in opaque black, replacing any colour set before the
	 * call.
	 */
	public static void renderOutline(double minX, double minY, double maxX, double maxY)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glLineWidth(2.0F);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glColor4f(0.0F, 0.0F, 0.0F, 1f);

		GL11.glBegin(GL11.GL_LINE_LOOP);

		GL11.glVertex2d(minX, minY);
		GL11.glVertex2d(minX, maxY);
		GL11.glVertex2d(maxX, maxY);
		GL11.glVertex2d(maxX, minY);
		
		GL11.glEnd();
		GL11.glLineWidth(1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LINE_SMOOTH);
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}
	
	/**
	 * Same loop as the other overload, but in the caller's colour and alpha.
	 */
	public static void renderOutline(double minX, double minY, double maxX, double maxY, float red, float green, float blue, float alpha)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glLineWidth(2.0F);
		GL11.glEnable(GL11.GL_LINE_SMOOTH);
		GL11.glColor4f(red, green, blue, alpha);

		GL11.glBegin(GL11.GL_LINE_LOOP);

		GL11.glVertex2d(minX, minY);
		GL11.glVertex2d(minX, maxY);
		GL11.glVertex2d(maxX, maxY);
		GL11.glVertex2d(maxX, minY);
		
		GL11.glEnd();
		GL11.glLineWidth(1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LINE_SMOOTH);
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}

	/**
	 * Draws the icon as a textured quad only when it is non-null. UV (0,0) sits at the min corner
	 * and (1,1) at the max corner.
	 */
	static void renderIcon(ResourceLocation icon, double minX, double minY, double maxX, double maxY)
	{
		Minecraft.func_71410_x().func_110434_K().func_110577_a(icon);

		if(icon != null)
		{
			GL11.glBegin(GL11.GL_QUADS);

			GL11.glTexCoord2f(0, 0);
			GL11.glVertex2d(minX, minY);
			
			GL11.glTexCoord2f(0, 1);
			GL11.glVertex2d(minX, maxY);
			
			GL11.glTexCoord2f(1, 1);
			GL11.glVertex2d(maxX, maxY);
			
			GL11.glTexCoord2f(1, 0);
			GL11.glVertex2d(maxX, minY);

			GL11.glEnd();
		}
	}
	
	
	/**
	 * Draws a flat-coloured quad with texturing off, then turns texturing back on and resets the
	 * colour to white. The alpha only shows if the caller has blending enabled, as renderSpells
	 * does.
	 */
	static void renderBox(double minX, double minY, double maxX, double maxY, float red, float green, float blue, float alpha)
	{
		GL11.glColor4f(red, green, blue, alpha);
		
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_QUADS);

		GL11.glVertex2d(minX, minY);
		
		GL11.glVertex2d(minX, maxY);
		
		GL11.glVertex2d(maxX, maxY);
		
		GL11.glVertex2d(maxX, minY);

		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f(1f, 1f, 1f, 1f);
	}
	
	
	
}
