// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class EntityPlayerMP extends EntityPlayer
{
    public NetHandlerPlayServer field_71135_a = new NetHandlerPlayServer(this);

    public EntityPlayerMP(World world, String name) { super(world, name); }

    /** Moves the player into the server's world of that dimension, where it keeps its place. */
    public Entity func_184204_a(int dimension)
    {
        field_70170_p.field_72996_f.remove(this);
        field_70170_p.field_73010_i.remove(this);
        FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(dimension).func_72838_d(this);
        return this;
    }
}
