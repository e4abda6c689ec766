/*
 * Holds a shared executor, null until assigned, and calls methods by name through reflection.
 */
package helpers;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/** The ad SDK's event executor, and reflective calls by name. */
public class TextStreams {
    public static ExecutorService executor;

    public static Object callStatic(Class<?> type, String name) throws ReflectiveOperationException {
        // Only methods declared on that class itself are found. setAccessible lets private ones
        // run, and the null target requires a static method.
        Method method = type.getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(null);
    }

    public static Object callMethod(Object target, String name, Class<?>[] types, Object[] args) throws ReflectiveOperationException {
        Method method = target.getClass().getDeclaredMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }
}
