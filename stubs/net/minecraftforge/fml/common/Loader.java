// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Finds the mods on the class path and runs their lifecycle once per JVM: proxies and instance,
 * event bus subscribers, preInit, the item and sound registry events, object holders, the
 * client's model registration, init and postInit.
 */
public class Loader
{
    private static final Loader INSTANCE = new Loader();
    private static final String[] HOST = {"net/minecraft/", "net/minecraftforge/", "com/evilnotch/", "org/", "com/google/", "io/", "javax/", "junit/", "META-INF/"};
    /** Posts the client's ModelRegistryEvent; the client start sets it. */
    public static Runnable clientModelHook;

    private Side side;
    private final List<String> modIds = new ArrayList<>();
    private final List<Object> mods = new ArrayList<>();
    private final List<Class<?>> holders = new ArrayList<>();

    public static Loader instance() { return INSTANCE; }

    public List<String> getModIds() { return modIds; }

    public synchronized void loadMods(Side side)
    {
        if (this.side != null)
        {
            if (this.side != side) throw new IllegalStateException("the game was already loaded as " + this.side);
            return;
        }
        this.side = side;
        try
        {
            List<Class<?>> subscribers = new ArrayList<>();
            // Mods are found by a raw byte search of class files on the class path; FML reads
            // annotations with ASM and also loads jars from the mods folder.
            for (String name : scan())
            {
                Class<?> cls = Class.forName(name, false, Loader.class.getClassLoader());
                Mod mod = cls.getAnnotation(Mod.class);
                if (mod != null)
                {
                    modIds.add(mod.modid());
                    // Mods are built in the order the scan finds them; FML orders them by their
                    // declared dependencies.
                    mods.add(construct(cls, side));
                }
                Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && Arrays.asList(sub.value()).contains(side)) subscribers.add(cls);
                for (Field f : cls.getDeclaredFields())
                    if (f.isAnnotationPresent(GameRegistry.ObjectHolder.class) && !holders.contains(cls)) holders.add(cls);
            }
            for (Class<?> cls : subscribers) MinecraftForge.EVENT_BUS.register(cls);
            lifecycle(new FMLPreInitializationEvent());
            // Only the item and sound registry events fire; Forge fires one for each registry,
            // blocks first.
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
            // Holders are filled once after both events; Forge refreshes them after each
            // registry's event.
            fillObjectHolders();
            if (side == Side.CLIENT && clientModelHook != null) clientModelHook.run();
            lifecycle(new FMLInitializationEvent());
            lifecycle(new FMLPostInitializationEvent());
        }
        catch (ReflectiveOperationException | IOException e)
        {
            throw new RuntimeException("the mods failed to load", e);
        }
    }

    private Object construct(Class<?> cls, Side side) throws ReflectiveOperationException
    {
        for (Field f : cls.getDeclaredFields())
        {
            SidedProxy proxy = f.getAnnotation(SidedProxy.class);
            if (proxy != null)
            {
                f.setAccessible(true);
                f.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
            }
        }
        Object instance = cls.newInstance();
        for (Field f : cls.getDeclaredFields())
            if (f.isAnnotationPresent(Mod.Instance.class))
            {
                f.setAccessible(true);
                f.set(Modifier.isStatic(f.getModifiers()) ? null : instance, instance);
            }
        return instance;
    }

    private void lifecycle(Object event) throws ReflectiveOperationException
    {
        for (Object mod : mods)
            for (Method m : mod.getClass().getDeclaredMethods())
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass())
                {
                    m.setAccessible(true);
                    try
                    {
                        m.invoke(mod, event);
                    }
                    catch (java.lang.reflect.InvocationTargetException e)
                    {
                        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
                    }
                }
    }

    private void fillObjectHolders() throws IllegalAccessException
    {
        List<IForgeRegistry<?>> registries = Arrays.asList(ForgeRegistries.ITEMS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.POTIONS, ForgeRegistries.ENTITIES);
        for (Class<?> cls : holders)
            for (Field f : cls.getDeclaredFields())
            {
                GameRegistry.ObjectHolder holder = f.getAnnotation(GameRegistry.ObjectHolder.class);
                if (holder == null || !Modifier.isStatic(f.getModifiers())) continue;
                // Only static fields with a full name in their own annotation are filled; FML also
                // takes the mod id from a class-level annotation and the field name as the path.
                ResourceLocation name = new ResourceLocation(holder.value());
                for (IForgeRegistry<?> registry : registries)
                {
                    Object value = registry.getValue(name);
                    if (value != null && f.getType().isInstance(value))
                    {
                        f.setAccessible(true);
                        f.set(null, value);
                    }
                }
            }
    }

    /** The classes on the class path that carry one of FML's annotations, by name. */
    private static List<String> scan() throws IOException
    {
        byte[][] marks = {"Lnet/minecraftforge/fml/common/Mod".getBytes(StandardCharsets.UTF_8), "GameRegistry$ObjectHolder;".getBytes(StandardCharsets.UTF_8)};
        List<String> found = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
        {
            File file = new File(entry);
            if (file.isDirectory())
            {
                Path root = file.toPath();
                try (Stream<Path> paths = Files.walk(root))
                {
                    for (Path p : (Iterable<Path>) paths::iterator)
                    {
                        String rel = root.relativize(p).toString().replace(File.separatorChar, '/');
                        if (rel.endsWith(".class") && !isHost(rel) && contains(Files.readAllBytes(p), marks)) found.add(className(rel));
                    }
                }
            }
            else if (entry.endsWith(".jar") && file.isFile())
            {
                try (ZipFile zip = new ZipFile(file))
                {
                    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
                    {
                        ZipEntry z = e.nextElement();
                        if (!z.getName().endsWith(".class") || isHost(z.getName())) continue;
                        try (InputStream in = zip.getInputStream(z))
                        {
                            if (contains(readAll(in), marks)) found.add(className(z.getName()));
                        }
                    }
                }
            }
        }
        return found;
    }

    private static boolean isHost(String path)
    {
        for (String h : HOST) if (path.startsWith(h)) return true;
        return false;
    }

    private static String className(String path) { return path.substring(0, path.length() - 6).replace('/', '.'); }

    private static byte[] readAll(InputStream in) throws IOException
    {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static boolean contains(byte[] data, byte[][] marks)
    {
        for (byte[] mark : marks)
            outer:
            for (int i = 0; i + mark.length <= data.length; i++)
            {
                for (int j = 0; j < mark.length; j++) if (data[i + j] != mark[j]) continue outer;
                return true;
            }
        return false;
    }
}
