// Stand-in for classes of an SDK merged into androidx/core/view/inputmethod/a_2 that the shrinker renamed and that can't be told (closed): called members only, plain bodies.
package widget;

/** A view holding an int value. */
public class ValueView {
    public int value;

    public static int readValue(ValueView view) {
        return view.value;
    }
}
