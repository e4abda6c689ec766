// Stand-in for DivKit (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only.
package com.yandex.div.data;

/** A named variable of a div and its current value. */
public class a_2 {
    public final String name;
    public Object value;

    public a_2(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    /** The current value. */
    public Object c() {
        return value;
    }
}
