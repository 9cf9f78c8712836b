/*
 * Carries a short text command and an entity id across the network and applies it to three shared
 * static maps. On the server, the handler records jump state for the sending player. For a freeze
 * command it fills FROZENMAP with every living entity in a box around the sender. On the client it
 * resolves the entity id and applies jumpon, jumpoff and frozen into FLYMAP and FROZENMAP_C. The
 * handler touches the maps and the world only on the game thread.
 */
package net.calvetia.infinityarmor;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.relauncher.Side;

public class PacketAction implements IMessage { 

	/**
	 * Compared case-insensitively by the handler; a command it does not recognise is ignored.
	 */
	private String action;
	/**
	 * Stays 0 when the one-argument constructor is used; the server branch never reads it and uses
	 * the sending connection instead.
	 */
	private int entityID = 0;
	/**
	 * Server-side record of living entities caught by a freeze, keyed by each entity's identifier
	 * string; a later freeze replaces any existing entry for the same key.
	 */
	public static Map<String, FrozenEntity> FROZENMAP = new HashMap<String, FrozenEntity>();
	/**
	 * Client-side counterpart, filled only by "frozen" commands addressed to an entity id.
	 */
	public static Map<String, FrozenEntity> FROZENMAP_C = new HashMap<String, FrozenEntity>();
	/**
	 * True after jumpon and false after jumpoff for each player key; both the server and client
	 * branches write to this same map.
	 */
	public static Map<String, Boolean> FLYMAP = new HashMap<String, Boolean>();
	
	/**
	 * Needed so the network framework can create an empty message before fromBytes fills it.
	 */
	public PacketAction()
	{
		
	}
	
	public PacketAction( String action )
	{
		this.action = action;
	}
	
	public PacketAction( String action, int entityID )
	{
		this.action = action;
		this.entityID = entityID;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		try
		{
			// Wire layout is an int length, that many action bytes, then an int entity id; for
			// example "jumpon" with id 5 takes 4 + 6 + 4 = 14 bytes.
			int length = buf.readInt();
			// Rejects a negative length, or one longer than the bytes left, before the array is
			// allocated; the throw is caught below.
			if (length < 0 || length > buf.readableBytes())
			{
				throw new IndexOutOfBoundsException("Invalid action length: " + length);
			}
			byte [] bytes = new byte[length];
			for (int i = 0; i < bytes.length;i++)
			{
				bytes[i] = buf.readByte();
			}
			
			// Decodes with the platform default charset, which matches getBytes() in toBytes only
			// when both ends share that charset.
			this.action= new String (bytes);
			this.entityID = buf.readInt();
		}
		catch (Throwable ex)
		{
			// A read failure is only printed, so the fields keep whatever was read before it.
			ex.printStackTrace();
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		try
		{
			byte [] bytes = this.action.getBytes();
			buf.writeInt(bytes.length);
			for (byte b : bytes)
			{
				buf.writeByte(b);
			}
			
			// Written after the action bytes, in the order fromBytes reads them back.
			buf.writeInt(this.entityID);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
	}
	
	public static class Handler implements IMessageHandler<PacketAction, IMessage>
	{

		@Override
		public PacketAction onMessage(PacketAction message,
				MessageContext ctx) {
			// Messages arrive on the network thread; the maps and the world belong to the game
			// thread, so the message is handled again there.
			IThreadListener thread = FMLCommonHandler.instance().getWorldThread(ctx.netHandler);
			if ( !thread.func_152345_ab() )
			{
				thread.func_152344_a(() -> onMessage(message, ctx));
				return null;
			}
			if ( ctx.side == Side.SERVER)
			{
				// Both jump commands key FLYMAP by the sending player, so a sender can only set
				// its own flag.
				if ( message.action.equalsIgnoreCase("jumpon") )
				{
					FLYMAP.put(ctx.getServerHandler().field_147369_b.func_110124_au()
						.toString(), true);
				}
				else
				if ( message.action.equalsIgnoreCase( "jumpoff" ))
				{
					FLYMAP.put(ctx.getServerHandler().field_147369_b.func_110124_au()
						.toString(), false);
				}
				else
				// Only a sender wearing infinity legs with at least two stones may freeze, as the
				// client's freeze key requires.
				if ( message.action.equalsIgnoreCase( "freeze" ) && ctx.getServerHandler().field_147369_b.func_184582_a(EntityEquipmentSlot.LEGS).func_77973_b() == EventHandler.infinity_armor_legs && InfinityArmor.getStones(ctx.getServerHandler().field_147369_b.func_184582_a(EntityEquipmentSlot.LEGS)).size() >= 2)
				{
					// The box reaches 15 units each way from the sender's three coordinates, 30
					// units across on each axis.
					AxisAlignedBB aabb = new AxisAlignedBB( ctx.getServerHandler().field_147369_b.field_70165_t - 15,
							ctx.getServerHandler().field_147369_b.field_70163_u - 15,
							ctx.getServerHandler().field_147369_b.field_70161_v - 15,
							ctx.getServerHandler().field_147369_b.field_70165_t + 15,
							ctx.getServerHandler().field_147369_b.field_70163_u + 15,
							ctx.getServerHandler().field_147369_b.field_70161_v + 15
							);
					
					List<Entity> entities = ctx.getServerHandler().field_147369_b.field_70170_p.func_72839_b
							(ctx.getServerHandler().field_147369_b, aabb);
					// Non-living entities in the box are skipped; each living one gets a fresh
					// entry and two sounds at its own position.
					for (Entity e : entities)
					{
						if ( e instanceof EntityLivingBase)
						{
							EntityLivingBase elb = (EntityLivingBase) e;
							String key = elb.func_110124_au().toString();
							FROZENMAP.put(key, new FrozenEntity (elb));
							elb.field_70170_p.func_184148_a(null, elb.field_70165_t, 
									elb.field_70163_u, 
									elb.field_70161_v,
									SoundEvents.field_187561_bM, SoundCategory.PLAYERS, 
									1.0F, 
									1.0F);
							
							elb.field_70170_p.func_184148_a(null, elb.field_70165_t, 
									elb.field_70163_u, 
									elb.field_70161_v,
									SoundEvents.field_187807_fF, SoundCategory.PLAYERS, 
									1.0F, 
									1.0F);
						}
					}
					// One extra sound at the sender, at volume 0.5 and pitch 10.
					ctx.getServerHandler().field_147369_b.field_70170_p.func_184148_a(null, ctx.getServerHandler().field_147369_b.field_70165_t, 
							ctx.getServerHandler().field_147369_b.field_70163_u, 
							ctx.getServerHandler().field_147369_b.field_70161_v,
							SoundEvents.field_193782_bq, SoundCategory.PLAYERS, 
							0.5F, 
							10.0F);
				}
			}
			else
			{
				// The id is resolved in the client player's world; an id not found there gives
				// null and the message is dropped.
				Entity entity = InfinityArmorMod.proxy.getPlayer().field_70170_p.func_73045_a(message.entityID);
				if ( entity != null)
				{
					// Jump state is applied only to players, while "frozen" applies to any living
					// entity.
					if ( entity instanceof EntityPlayer )
					{
						if ( message.action.equalsIgnoreCase("jumpon") )
						{
							FLYMAP.put(entity.func_110124_au().toString(), true);
						}
						else
						if ( message.action.equalsIgnoreCase( "jumpoff" ))
						{
							FLYMAP.put(entity.func_110124_au().toString(), false);
						}
					}
					if ( message.action.equalsIgnoreCase( "frozen"))
					{
						if ( entity instanceof EntityLivingBase)
						{
							// The time argument is set 4925 ms before the current time.
							FROZENMAP_C.put(entity.func_110124_au().toString(), 
									new FrozenEntity( (EntityLivingBase) entity, 
											System.currentTimeMillis() - 4925) );
						}
					}
				}
			}
			// No reply message is sent back in either direction.
			return null;
		}
		
	}

	static char specialCharacter = (char) 167;
	static List<EntityEntry> allHostileEntities = new ArrayList<EntityEntry> ();
	
}
