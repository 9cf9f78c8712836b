// Stand-in for the item-render library: not the real code.
package com.evilnotch.iitemrender.handlers;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class IItemRendererHandler
{
    public static final Map<Item, IItemRenderer> RENDERERS = new LinkedHashMap<>();

    public static void register(Item item, IItemRenderer renderer) { RENDERERS.put(item, renderer); }

    public static IItemRenderer get(Item item) { return RENDERERS.get(item); }
}
