package app.support;

import java.lang.reflect.Method;

/**
 * Runs a lambda body that a served library keeps private, by its name in the published class.
 * The merged classes (androidx/profileinstaller/a_2, androidx/core/view/inputmethod/a_2) call such
 * bodies where the published library has no public call that does the same.
 */
public final class LibraryLambdas {

    public static Object call(Class<?> owner, String name, Object target, Object... args) {
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                try {
                    return method.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("No " + name + " in " + owner.getName());
    }
}
