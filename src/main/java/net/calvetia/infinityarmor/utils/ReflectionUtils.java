package net.calvetia.infinityarmor.utils;

import java.lang.reflect.Field;

public class ReflectionUtils
{
    /**
     * Sets a field declared by the given class, whatever its access. Lookup or access failures
     * come back as a RuntimeException naming the field.
     */
    public static void setPrivateFieldValue(Class<?> classToAccess, Object instance, String fieldName, Object value)
    {
        try
        {
            Field field = classToAccess.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(instance, value);
        }
        catch (ReflectiveOperationException e)
        {
            throw new RuntimeException("Unable to set " + classToAccess.getName() + "." + fieldName, e);
        }
    }
}
