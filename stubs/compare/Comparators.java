// Stand-in for classes of an SDK merged into androidx/core/view/inputmethod/a_2 that the shrinker renamed and that can't be told (closed): called members only, plain bodies.
package compare;

import java.util.Comparator;

public final class Comparators {
    /** Natural order. */
    public static final Comparator<Comparable<Object>> DEFAULT = Comparator.naturalOrder();
}
