/*
 * Loading the class runs a static block that builds a set backed by a WeakHashMap.
 */
package app.util3;

import java.util.Collections;
import java.util.WeakHashMap;

public final class WeakSetHolder {
    public static final WeakSetHolder empty = null;

    static {
        Collections.newSetFromMap(new WeakHashMap<>());
    }
}
