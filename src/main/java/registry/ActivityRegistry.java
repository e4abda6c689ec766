package registry;

import java.util.Collections;
import java.util.Set;

/** Adds activity class names to a set. */
public class ActivityRegistry {
    public static void register(Set<String> names, String... classNames) {
        Collections.addAll(names, classNames);
    }
}
