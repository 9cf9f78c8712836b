// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.util;

public enum EnumActionResult { SUCCESS, PASS, FAIL }
