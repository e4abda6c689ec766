/*
 * Appends the file name to the caller's builder, then logs it under tag.
 */
package androidx.core.view.inputmethod;

import java.io.File;

import log.Logger2;

public final class b_2 {
    public static void a(File file, StringBuilder sb, String tag) {
        sb.append(file.getName());
        Logger2.log(tag, sb.toString());
    }
}
