package androidx.room;

import java.util.Locale;

import ze.l_2;

public final class a_2 {

    /**
     * Lowercases str with locale, not receiver. Both receiver and the result are passed to l_2.f.
     */
    public static String a(Locale receiver, String receiverMessage, String str, Locale locale, String destination) {
        l_2.f(receiver, receiverMessage);
        String text = str.toLowerCase(locale);
        l_2.f(text, destination);
        return text;
    }
}
