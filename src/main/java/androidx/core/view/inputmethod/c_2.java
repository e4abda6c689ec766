/*
 * Logs prefix followed by message, with no separator, under tag.
 */
package androidx.core.view.inputmethod;

import app.log.Logger2;

public final class c_2 {
    public static void a(String prefix, String message, String tag) {
        Logger2.log(tag, prefix + message);
    }
}
