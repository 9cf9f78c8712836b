// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.item;

public enum EnumRarity { COMMON, UNCOMMON, RARE, EPIC }
