// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

/** Plain text: each character is 6 pixels wide (a space 4) and drawn as a small filled box. */
public class FontRenderer
{
    /** FONT_HEIGHT */
    public int field_78288_b = 9;

    /** getStringWidth */
    public int func_78256_a(String text)
    {
        int width = 0;
        if (text != null) for (char c : text.toCharArray()) width += c == ' ' ? 4 : 6;
        return width;
    }

    /** drawString: returns the x where the text ends. A colour with no alpha is opaque. */
    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow)
    {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (dropShadow) draw(text, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000);
        return draw(text, x, y, color) + (dropShadow ? 1 : 0);
    }

    private int draw(String text, float x, float y, int color)
    {
        boolean textured = GL11.glIsEnabled(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f((color >> 16 & 255) / 255F, (color >> 8 & 255) / 255F, (color & 255) / 255F, (color >>> 24) / 255F);
        GL11.glBegin(GL11.GL_QUADS);
        float cx = x;
        for (char c : text.toCharArray())
        {
            if (c != ' ')
            {
                GL11.glVertex2f(cx, y + 1);
                GL11.glVertex2f(cx, y + 8);
                GL11.glVertex2f(cx + 5, y + 8);
                GL11.glVertex2f(cx + 5, y + 1);
            }
            cx += c == ' ' ? 4 : 6;
        }
        GL11.glEnd();
        GL11.glColor4f(1, 1, 1, 1);
        if (textured) GL11.glEnable(GL11.GL_TEXTURE_2D);
        return (int) cx;
    }
}
