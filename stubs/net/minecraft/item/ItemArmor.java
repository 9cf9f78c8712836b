// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.item;

import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.SoundEvent;

public class ItemArmor extends Item
{
    private static final int[] MAX_DAMAGE = {13, 15, 16, 11};
    public final EntityEquipmentSlot field_77881_a;
    public final int field_77879_b;
    public final float field_189415_e;

    public static class ArmorMaterial
    {
        private final String name, textureName;
        private final int durability, enchantability;
        private final int[] reductions;
        private final SoundEvent sound;
        private final float toughness;

        public ArmorMaterial(String name, String textureName, int durability, int[] reductions, int enchantability, SoundEvent sound, float toughness)
        {
            this.name = name;
            this.textureName = textureName;
            this.durability = durability;
            this.reductions = reductions;
            this.enchantability = enchantability;
            this.sound = sound;
            this.toughness = toughness;
        }

        public int func_78046_a(EntityEquipmentSlot slot) { return MAX_DAMAGE[slot.func_188454_b()] * durability; }
        public int func_78044_b(EntityEquipmentSlot slot) { return reductions[slot.func_188454_b()]; }
        public float func_189416_e() { return toughness; }
        @Override public String toString() { return name; }
    }

    /**
     * Sets no creative tab and registers no dispenser behaviour, unlike the game's armor
     * constructor.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot)
    {
        this.field_77881_a = slot;
        this.field_77879_b = material.func_78044_b(slot);
        this.field_189415_e = material.func_189416_e();
        func_77656_e(material.func_78046_a(slot));
    }


    @Override
    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot)
    {
        Multimap<String, AttributeModifier> map = super.func_111205_h(slot);
        if (slot == field_77881_a)
        {
            // The UUID comes from the slot name here, unlike the game, which takes a fixed UUID
            // per slot from its own table.
            UUID id = UUID.nameUUIDFromBytes(("armor " + slot).getBytes());
            map.put(SharedMonsterAttributes.field_188791_g.func_111108_a(), new AttributeModifier(id, "Armor modifier", field_77879_b, 0));
            map.put(SharedMonsterAttributes.field_189429_h.func_111108_a(), new AttributeModifier(id, "Armor toughness", field_189415_e, 0));
        }
        return map;
    }
}
