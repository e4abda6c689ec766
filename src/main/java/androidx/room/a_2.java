/*
 * Lowercases str under the given locale after passing receiver and the result to Intrinsics null
 * checks, each with its own message; receiver itself is not otherwise used.
 */
package androidx.room;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {

    public static String a(Locale receiver, String receiverMessage, String str, Locale locale, String destination) {
        Intrinsics.checkNotNullExpressionValue(receiver, receiverMessage);
        String text = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(text, destination);
        return text;
    }
}
