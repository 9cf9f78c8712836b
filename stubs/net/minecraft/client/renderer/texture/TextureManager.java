// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

/** Loads each texture once from the class path (/assets/ns/path) into GL; a missing one binds a blank white texture. */
public class TextureManager
{
    private final Map<ResourceLocation, Integer> textures = new HashMap<>();
    private int blank = -1;
    /** The last texture asked for. */
    public ResourceLocation lastBound;

    /** bindTexture */
    public void func_110577_a(ResourceLocation location)
    {
        lastBound = location;
        Integer id = textures.get(location);
        if (id == null) textures.put(location, id = load(location));
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    private int load(ResourceLocation location)
    {
        BufferedImage image = null;
        // Reads only from the class path, where the game looks through its resource packs.
        try (InputStream in = TextureManager.class.getResourceAsStream("/assets/" + location.func_110624_b() + "/" + location.func_110623_a()))
        {
            if (in != null) image = ImageIO.read(in);
        }
        catch (Exception e)
        {
            image = null;
        }
        if (image != null) return upload(image);
        System.err.println("[TextureManager] missing texture " + location + ": binding a blank one");
        // A missing or unreadable image gets one shared 1 by 1 white texture, made on first need,
        // where the game binds its checkered missing-texture image.
        if (blank == -1)
        {
            BufferedImage white = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
            white.setRGB(0, 0, 0xFFFFFFFF);
            blank = upload(white);
        }
        return blank;
    }

    private static int upload(BufferedImage image)
    {
        int w = image.getWidth(), h = image.getHeight();
        int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
        ByteBuffer rgba = BufferUtils.createByteBuffer(w * h * 4);
        for (int p : argb) rgba.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
        rgba.flip();
        int id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, w, h, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, rgba);
        return id;
    }
}
