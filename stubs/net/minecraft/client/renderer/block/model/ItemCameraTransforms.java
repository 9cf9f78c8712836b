// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraft.client.renderer.block.model;

import java.util.EnumMap;
import java.util.Map;

public class ItemCameraTransforms
{
    public enum TransformType
    {
        NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GUI, GROUND, FIXED;

        /** The key of this view in a model file's "display" block, e.g. "thirdperson_righthand". */
        public String jsonKey()
        {
            return name().toLowerCase().replace("_person_", "person_").replace("_hand", "hand");
        }
    }

    public final Map<TransformType, ItemTransformVec3f> transforms = new EnumMap<>(TransformType.class);

    /** getTransform: the identity where the model names none. */
    public ItemTransformVec3f func_181688_b(TransformType type)
    {
        ItemTransformVec3f t = transforms.get(type);
        return t != null ? t : ItemTransformVec3f.identity();
    }
}
