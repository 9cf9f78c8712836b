// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.client.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.block.model.ItemOverride;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ItemTransformVec3f;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

import org.lwjgl.util.vector.Vector3f;

/**
 * Records each item's model location and loads item models from the class path
 * (/assets/ns/models/path.json): "display" transforms (inherited through "parent" files that exist)
 * and "overrides". No geometry is baked: items here are drawn by their item renderers.
 */
public class ModelLoader
{
    public static final Map<Item, Map<Integer, ModelResourceLocation>> LOCATIONS = new HashMap<>();
    private static final Map<ResourceLocation, IBakedModel> MODELS = new HashMap<>();

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation location)
    {
        LOCATIONS.computeIfAbsent(item, k -> new HashMap<>()).put(meta, location);
    }

    /** The model of the stack's item, with the item's overrides resolved for this holder. */
    public static IBakedModel getItemModel(ItemStack stack, World world, EntityLivingBase entity)
    {
        Item item = stack.func_77973_b();
        Map<Integer, ModelResourceLocation> byMeta = LOCATIONS.get(item);
        // The stack's metadata is not used: meta 0's location wins, else any one recorded; the
        // game picks each stack's model by its metadata.
        ResourceLocation loc = byMeta != null && !byMeta.isEmpty() ? byMeta.getOrDefault(0, byMeta.values().iterator().next()) : item.getRegistryName();
        IBakedModel model = getModel(new ResourceLocation(loc.func_110624_b(), "item/" + loc.func_110623_a()));
        ResourceLocation override = model.func_188617_f().resolve(stack, world, entity);
        return override == null ? model : getModel(override);
    }

    /** A model by its location under models/, e.g. "infinityarmor:item/infinity_trident". */
    public static IBakedModel getModel(ResourceLocation location)
    {
        IBakedModel model = MODELS.get(location);
        if (model == null)
        {
            JsonObject json = read(location);
            // A missing file gives a model with no transforms or overrides; the game logs it and
            // draws its missing-model texture instead.
            if (json == null) System.err.println("[ModelLoader] missing model " + location + ": using an empty one");
            Baked baked = new Baked();
            fillTransforms(baked.transforms, json, 0);
            ImmutableList.Builder<ItemOverride> overrides = ImmutableList.builder();
            if (json != null && json.has("overrides"))
                for (JsonElement e : json.getAsJsonArray("overrides"))
                {
                    JsonObject o = e.getAsJsonObject();
                    ItemOverride override = new ItemOverride(new ResourceLocation(o.get("model").getAsString()));
                    for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("predicate").entrySet())
                        override.predicates.put(new ResourceLocation(p.getKey()), p.getValue().getAsFloat());
                    overrides.add(override);
                }
            baked.overrides = new ItemOverrideList(overrides.build());
            MODELS.put(location, model = baked);
        }
        return model;
    }

    private static JsonObject read(ResourceLocation location)
    {
        String path = "/assets/" + location.func_110624_b() + "/models/" + location.func_110623_a() + ".json";
        try (InputStream in = ModelLoader.class.getResourceAsStream(path))
        {
            return in == null ? null : new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        catch (Exception e)
        {
            throw new RuntimeException("Bad model file " + path, e);
        }
    }

    /** Parents first, so the child's own "display" entries win. */
    private static void fillTransforms(ItemCameraTransforms into, JsonObject json, int depth)
    {
        if (json == null || depth > 8) return;
        // Only display transforms come from parents here; the game also inherits textures,
        // elements and other settings.
        if (json.has("parent")) fillTransforms(into, read(new ResourceLocation(json.get("parent").getAsString())), depth + 1);
        if (!json.has("display")) return;
        JsonObject display = json.getAsJsonObject("display");
        for (TransformType type : TransformType.values())
        {
            JsonObject t = display.has(type.jsonKey()) ? display.getAsJsonObject(type.jsonKey()) : null;
            if (t == null) continue;
            Vector3f translation = vector(t, "translation", 0);
            translation.scale(0.0625F);
            clamp(translation, 5);
            Vector3f scale = vector(t, "scale", 1);
            clamp(scale, 4);
            into.transforms.put(type, new ItemTransformVec3f(vector(t, "rotation", 0), translation, scale));
        }
    }

    private static Vector3f vector(JsonObject t, String key, float dflt)
    {
        if (!t.has(key)) return new Vector3f(dflt, dflt, dflt);
        JsonArray a = t.getAsJsonArray(key);
        return new Vector3f(a.get(0).getAsFloat(), a.get(1).getAsFloat(), a.get(2).getAsFloat());
    }

    private static void clamp(Vector3f v, float max)
    {
        v.set(Math.max(-max, Math.min(max, v.x)), Math.max(-max, Math.min(max, v.y)), Math.max(-max, Math.min(max, v.z)));
    }

    public static class Baked implements IBakedModel
    {
        final ItemCameraTransforms transforms = new ItemCameraTransforms();
        ItemOverrideList overrides;

        @Override public ItemOverrideList func_188617_f() { return overrides; }
        @Override public ItemCameraTransforms func_177552_f() { return transforms; }
    }
}
