// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.GameThread;
import net.minecraft.world.World;

/** The client: its player and world, settings and the render helpers. One per JVM. */
public class Minecraft
{
    private static Minecraft instance;
    /** the client player */
    public EntityPlayerSP field_71439_g;
    /** the client world */
    public World field_71441_e;
    /** gameSettings */
    public final GameSettings field_71474_y = new GameSettings();
    /** fontRenderer */
    public final FontRenderer field_71466_p = new FontRenderer();
    public int displayWidth = 854;
    public int displayHeight = 480;
    /** The fraction of a tick the current frame is drawn at. */
    public float renderPartialTicks;
    /** The client's thread and the work the network hands it. */
    public final GameThread tasks = new GameThread();
    private final TextureManager textureManager = new TextureManager();
    private final RenderManager renderManager = new RenderManager();
    private final ItemRenderer itemRenderer = new ItemRenderer(this);
    private final SoundHandler soundHandler = new SoundHandler();

    private Minecraft() {}

    /** getMinecraft: the client, made on first use. */
    public static synchronized Minecraft func_71410_x()
    {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() { return textureManager; }

    /** getRenderManager */
    public RenderManager func_175598_ae() { return renderManager; }

    /** getItemRenderer */
    public ItemRenderer func_175597_ag() { return itemRenderer; }

    /** getSoundHandler */
    public SoundHandler func_147118_V() { return soundHandler; }
}
