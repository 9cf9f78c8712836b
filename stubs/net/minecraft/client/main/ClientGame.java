// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

import com.evilnotch.iitemrender.handlers.IItemRendererHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.client.event.InputUpdateEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

/**
 * The client game: the mods loaded on the client, an integrated server with one player, and the
 * client world mirroring it. tick() runs one game tick, renderFrame() draws one frame: a fixed camera
 * in front of the player, every entity (living ones as plain bipeds with their armor models and held
 * item), the first-person item and the overlay. The game loads once per JVM.
 */
public class ClientGame
{
    private static ClientGame instance;

    public final Minecraft mc = Minecraft.func_71410_x();
    public final MinecraftServer server;
    public final World clientWorld;
    public final EntityPlayerMP serverPlayer;
    /** Ticks run so far. */
    public int ticks;
    private final ModelBiped body = new ModelBiped(0.0F);
    private final ModelBiped armorOuter = new ModelBiped(1.0F);
    private final ModelBiped armorInner = new ModelBiped(0.5F);

    private ClientGame()
    {
        MinecraftServer.clientPlayerFactory = EntityPlayerSP::new;
        Loader.clientModelHook = () -> MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
        Loader.instance().loadMods(Side.CLIENT);
        server = new MinecraftServer();
        serverPlayer = server.addPlayer("Player");
        clientWorld = new World(true, 0);
        server.syncTo(clientWorld);
        mc.field_71441_e = clientWorld;
        findPlayer();
        printRegistered();
    }

    /** Opens the window and loads the game, once. Throws when LWJGL or the display cannot start. */
    public static synchronized ClientGame start()
    {
        if (instance == null)
        {
            try
            {
                Display.setDisplayMode(new DisplayMode(854, 480));
                Display.setTitle("Minecraft 1.12.2 (stand-in)");
                Display.create();
            }
            catch (Throwable t)
            {
                throw new IllegalStateException("The client window could not open (LWJGL natives from java.library.path="
                        + System.getProperty("java.library.path") + ", X display " + System.getenv("DISPLAY")
                        + "; on Linux LWJGL 2 also needs the xrandr command): " + t, t);
            }
            instance = new ClientGame();
        }
        return instance;
    }

    private void findPlayer()
    {
        Entity e = clientWorld.func_73045_a(serverPlayer.func_145782_y());
        if (e instanceof EntityPlayerSP) mc.field_71439_g = (EntityPlayerSP) e;
    }

    private void printRegistered()
    {
        MinecraftServer.printRegistrations("client");
        System.out.println("[client] entity renderers: " + mc.func_175598_ae().renderers.size());
        mc.func_175598_ae().renderers.forEach((c, r) -> System.out.println("  " + c.getSimpleName() + " -> " + r.getClass().getSimpleName()));
        System.out.println("[client] item models: " + ModelLoader.LOCATIONS.size() + ", item renderers: " + IItemRendererHandler.RENDERERS.size());
        System.out.println("[client] key bindings:");
        for (KeyBinding k : mc.field_71474_y.keyBindings)
            System.out.println("  " + k.getDescription() + " (" + k.getCategory() + ") key " + k.func_151463_i());
        try
        {
            StringBuilder groups = new StringBuilder();
            int total = 0;
            for (Field f : Class.forName("net.calvetia.infinityarmor.ModelRegistry").getFields())
                if (Modifier.isStatic(f.getModifiers()) && Collection.class.isAssignableFrom(f.getType()))
                {
                    int n = ((Collection<?>) f.get(null)).size();
                    total += n;
                    groups.append(' ').append(f.getName()).append('=').append(n);
                }
            System.out.println("[client] OBJ groups: " + total + " in" + groups);
        }
        catch (ReflectiveOperationException e)
        {
            System.out.println("[client] no model registry: " + e);
        }
    }

    /** One game tick: work handed to the client, keyboard, mouse, input event, server, sync, network, client world, sounds. */
    public void tick()
    {
        mc.tasks.runTasks();
        while (Keyboard.next())
        {
            KeyBinding.func_74510_a(Keyboard.getEventKey(), Keyboard.getEventKeyState());
            if (Keyboard.getEventKeyState() && !Keyboard.isRepeatEvent()) KeyBinding.func_74507_a(Keyboard.getEventKey());
        }
        // the mouse: the right button uses the held item while it is down, the left one swings
        if (Mouse.isButtonDown(1) != rightButton) useItem(rightButton = !rightButton);
        while (Mouse.next())
        {
            KeyBinding.func_74510_a(Mouse.getEventButton() - 100, Mouse.getEventButtonState());
            if (Mouse.getEventButtonState()) KeyBinding.func_74507_a(Mouse.getEventButton() - 100);
            if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState()) swing();
        }
        // The mod reads its key bindings in this event.
        if (mc.field_71439_g != null) MinecraftForge.EVENT_BUS.post(new InputUpdateEvent(mc.field_71439_g));
        server.tick();
        server.syncTo(clientWorld);
        findPlayer();
        NetworkRegistry.INSTANCE.deliverToClient();
        clientWorld.func_72939_s();
        // what the server played is heard where the player stands
        EntityPlayerSP p = mc.field_71439_g;
        for (SoundEvent sound : clientWorld.sounds) mc.func_147118_V().func_147682_a(new PositionedSoundRecord(sound, SoundCategory.PLAYERS, 1, 1, (float) p.field_70165_t, (float) p.field_70163_u, (float) p.field_70161_v));
        clientWorld.sounds.clear();
        mc.func_147118_V().update();
        ticks++;
    }

    private boolean rightButton;

    /**
     * The use key going down or up: the client's player starts or stops using its held item, and
     * the server's player with it, as the use and release packets tell the server.
     */
    public void useItem(boolean down)
    {
        // The game also repeats a right click every four ticks while the button stays down and no
        // item is in use; here each press or release runs this once.
        for (EntityPlayer p : new EntityPlayer[] {mc.field_71439_g, serverPlayer})
            if (down) p.func_184586_b(EnumHand.MAIN_HAND).func_77957_a(p.field_70170_p, p, EnumHand.MAIN_HAND);
            else p.func_184597_cx();
    }

    /** The attack key on nothing: both sides' players swing. */
    public void swing()
    {
        mc.field_71439_g.func_184609_a(EnumHand.MAIN_HAND);
        serverPlayer.func_184609_a(EnumHand.MAIN_HAND);
    }

    private static double lerp(double prev, double now, float t) { return prev + (now - prev) * t; }

    /** Draws one frame into the back buffer (Display.update() shows it). */
    public void renderFrame(float partialTicks)
    {
        mc.renderPartialTicks = partialTicks;
        mc.displayWidth = Display.getWidth();
        mc.displayHeight = Display.getHeight();
        EntityPlayerSP player = mc.field_71439_g;
        GL11.glViewport(0, 0, mc.displayWidth, mc.displayHeight);
        GL11.glClearColor(0.6F, 0.75F, 1.0F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glDepthFunc(GL11.GL_LEQUAL);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.1F);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GLU.gluPerspective(70.0F, mc.displayWidth / (float) mc.displayHeight, 0.05F, 256.0F);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        if (player == null) return;

        // The camera stands 3.5 blocks in front of the player, a little above its eyes, facing it.
        float yaw = player.field_70177_z;
        double px = lerp(player.field_70142_S, player.field_70165_t, partialTicks);
        double py = lerp(player.field_70137_T, player.field_70163_u, partialTicks);
        double pz = lerp(player.field_70136_U, player.field_70161_v, partialTicks);
        double camX = px - Math.sin(Math.toRadians(yaw)) * 3.5, camY = py + 2.0, camZ = pz + Math.cos(Math.toRadians(yaw)) * 3.5;
        GLU.gluLookAt(0, 0, 0, (float) (px - camX), (float) (py + 1.0 - camY), (float) (pz - camZ), 0, 1, 0);
        mc.func_175598_ae().field_78735_i = yaw + 180.0F;

        // the ground plane at y = 0, for orientation
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(0.35F, 0.55F, 0.3F, 1.0F);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glVertex3d(px - 32 - camX, -camY, pz - 32 - camZ);
        GL11.glVertex3d(px - 32 - camX, -camY, pz + 32 - camZ);
        GL11.glVertex3d(px + 32 - camX, -camY, pz + 32 - camZ);
        GL11.glVertex3d(px + 32 - camX, -camY, pz - 32 - camZ);
        GL11.glEnd();
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        for (Entity e : new ArrayList<>(clientWorld.field_72996_f))
        {
            double x = lerp(e.field_70142_S, e.field_70165_t, partialTicks) - camX;
            double y = lerp(e.field_70137_T, e.field_70163_u, partialTicks) - camY;
            double z = lerp(e.field_70136_U, e.field_70161_v, partialTicks) - camZ;
            // outdoors by day: no block light, full sky light
            OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b, 0.0F, 240.0F);
            RenderHelper.enableStandardItemLighting();
            if (e instanceof EntityLivingBase) renderLiving((EntityLivingBase) e, x, y, z, partialTicks);
            else mc.func_175598_ae().renderEntity(e, x, y, z, (float) lerp(e.field_70126_B, e.field_70177_z, partialTicks), partialTicks);
            GL11.glColor4f(1, 1, 1, 1);
        }

        // first person: the held item at the lower right of the view
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glLoadIdentity();
        if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent()))
        {
            ItemStack held = player.func_184586_b(EnumHand.MAIN_HAND);
            GL11.glPushMatrix();
            // The game's first-person item also follows the equip and swing progress and the view
            // bob; here it always sits at this one fixed offset.
            GL11.glTranslatef(0.56F, -0.52F, -0.72F);
            mc.func_175597_ag().func_178099_a(player, held, TransformType.FIRST_PERSON_RIGHT_HAND);
            GL11.glPopMatrix();
        }
        RenderHelper.func_74518_a();
        renderOverlay(partialTicks);
    }

    private void renderLiving(EntityLivingBase e, double x, double y, double z, float partialTicks)
    {
        EntityPlayer asPlayer = e instanceof EntityPlayer ? (EntityPlayer) e : null;
        if (asPlayer != null && MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(asPlayer, partialTicks, x, y, z))) return;
        if (!MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(e, partialTicks, x, y, z)))
        {
            float bodyYaw = (float) lerp(e.field_70760_ar, e.field_70761_aq, partialTicks);
            float headYaw = (float) lerp(e.field_70758_at, e.field_70759_as, partialTicks) - bodyYaw;
            float pitch = (float) lerp(e.field_70127_C, e.field_70125_A, partialTicks);
            float age = e.field_70173_aa + partialTicks;
            GL11.glPushMatrix();
            // Model space has y down and the feet 24 pixels below the origin.
            GL11.glTranslated(x, y, z);
            GL11.glRotatef(180.0F - bodyYaw, 0, 1, 0);
            GL11.glScalef(-1, -1, 1);
            // The game applies each renderer's own scaling just before this shift, 0.9375 for
            // players; here every body is drawn at full size.
            GL11.glTranslatef(0, -1.501F, 0);
            // The game binds each entity's skin and draws its own model; here every living entity
            // is the same untextured biped, tinted blue for players and green for the rest.
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            if (asPlayer != null) GL11.glColor4f(0.35F, 0.45F, 0.8F, 1);
            else GL11.glColor4f(0.5F, 0.7F, 0.4F, 1);
            body.field_78117_n = e.func_70093_af();
            body.field_78093_q = e.func_184218_aH();
            body.func_78088_a(e, 0, 0, age, headYaw, pitch, 0.0625F);
            GL11.glColor4f(1, 1, 1, 1);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // The game draws armor only for armor items made for that slot, copies the body's pose
            // into the armor model and shows only that slot's parts, in the order chest, legs,
            // feet, head; here any item's model is drawn whole, feet first.
            for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD})
            {
                ItemStack stack = e.func_184582_a(slot);
                if (stack.func_190926_b()) continue;
                ModelBiped model = stack.func_77973_b().getArmorModel(e, stack, slot, slot == EntityEquipmentSlot.LEGS ? armorInner : armorOuter);
                if (model == null) continue;
                // Where the item gives no texture, the game falls back to the armor material's
                // default texture; here whatever texture was bound before stays in use.
                String texture = stack.func_77973_b().getArmorTexture(stack, e, slot, null);
                if (texture != null) mc.func_110434_K().func_110577_a(new ResourceLocation(texture));
                model.func_78088_a(e, 0, 0, age, headYaw, pitch, 0.0625F);
                GL11.glColor4f(1, 1, 1, 1);
            }
            GL11.glDisable(GL11.GL_BLEND);
            ItemStack held = e.func_184586_b(EnumHand.MAIN_HAND);
            if (!held.func_190926_b())
            {
                // at the right hand, pointing forward
                ModelRenderer arm = body.field_178723_h;
                GL11.glPushMatrix();
                GL11.glTranslatef(arm.field_78800_c * 0.0625F, arm.field_78797_d * 0.0625F, arm.field_78798_e * 0.0625F);
                GL11.glRotatef(arm.field_78808_h * 57.29578F, 0, 0, 1);
                GL11.glRotatef(arm.field_78796_g * 57.29578F, 0, 1, 0);
                GL11.glRotatef(arm.field_78795_f * 57.29578F, 1, 0, 0);
                GL11.glTranslatef(-0.0625F, 0.625F, 0.0F);
                GL11.glRotatef(-90.0F, 1, 0, 0);
                GL11.glRotatef(180.0F, 0, 1, 0);
                mc.func_175597_ag().func_178099_a(e, held, TransformType.THIRD_PERSON_RIGHT_HAND);
                GL11.glPopMatrix();
            }
            GL11.glPopMatrix();
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(e, partialTicks, x, y, z));
        }
        if (asPlayer != null) MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(asPlayer, partialTicks, x, y, z));
    }

    /** The 2D pass in GUI pixels: a plain hotbar, then the overlay event. */
    private void renderOverlay(float partialTicks)
    {
        ScaledResolution sr = new ScaledResolution(mc);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, sr.func_78326_a(), sr.height, 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        int left = sr.func_78326_a() / 2 - 91, top = sr.height - 22;
        int slot = mc.field_71439_g.field_71071_by.field_70461_c;
        for (int i = 0; i < 9; i++)
        {
            float shade = i == slot ? 0.9F : 0.2F;
            GL11.glColor4f(shade, shade, shade, 0.6F);
            GL11.glRecti(left + i * 20 + 1, top + 1, left + i * 20 + 21, top + 21);
        }
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // The game posts a Pre and a Post event for each overlay element and for the whole
        // overlay; here only this one Post for the hotbar is posted, with no Pre to cancel it.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, RenderGameOverlayEvent.ElementType.HOTBAR));
    }

    /** The back buffer as an image (call after renderFrame and before Display.update()). */
    public BufferedImage readPixels()
    {
        int w = Display.getWidth(), h = Display.getHeight();
        ByteBuffer buf = BufferUtils.createByteBuffer(w * h * 4);
        GL11.glReadBuffer(GL11.GL_BACK);
        GL11.glReadPixels(0, 0, w, h, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, buf);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
            {
                int i = (x + (h - 1 - y) * w) * 4;
                image.setRGB(x, y, (buf.get(i) & 255) << 16 | (buf.get(i + 1) & 255) << 8 | buf.get(i + 2) & 255);
            }
        return image;
    }
}
