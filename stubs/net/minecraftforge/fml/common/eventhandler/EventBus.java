// Stand-in for the game (Minecraft/Forge): not the real code.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Calls the @SubscribeEvent methods of registered objects (instance methods) and classes (static ones). */
public class EventBus
{
    private static class Listener
    {
        Object owner;
        Method method;
        Class<?> eventType;
        Type genericType;
        SubscribeEvent info;
    }

    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Registering the same object twice adds its handlers twice here, while Forge ignores the
     * second call.
     */
    public void register(Object target)
    {
        boolean isClass = target instanceof Class;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods())
        {
            SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
            // A method without exactly one parameter is skipped here; Forge throws
            // IllegalArgumentException instead.
            if (info == null || Modifier.isStatic(m.getModifiers()) != isClass || m.getParameterCount() != 1) continue;
            Listener l = new Listener();
            l.owner = isClass ? null : target;
            l.method = m;
            l.eventType = m.getParameterTypes()[0];
            l.info = info;
            Type param = m.getGenericParameterTypes()[0];
            if (GenericEvent.class.isAssignableFrom(l.eventType) && param instanceof ParameterizedType)
            {
                Type arg = ((ParameterizedType) param).getActualTypeArguments()[0];
                l.genericType = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
            }
            listeners.add(l);
        }
        listeners.sort(Comparator.comparing(l -> l.info.priority()));
    }

    public boolean post(Event event)
    {
        for (Listener l : new ArrayList<>(listeners))
        {
            if (!l.eventType.isInstance(event)) continue;
            if (l.genericType != null && ((GenericEvent<?>) event).getGenericType() != l.genericType) continue;
            if (event.isCanceled() && !l.info.receiveCanceled()) continue;
            try
            {
                l.method.invoke(l.owner, event);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            }
            catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
