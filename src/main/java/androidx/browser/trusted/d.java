/*
 * Returns the part of text from start up to, not including, offset + length.
 */
package androidx.browser.trusted;

public final class d {
    public static String a(int offset, int length, String text, int start) {
        // The end index is offset + length, so a(2, 3, "abcdefg", 1) gives subSequence(1, 5),
        // which is "bcde"; an end before start or past the text throws.
        CharSequence sequence = text.subSequence(start, offset + length);
        return sequence.toString();
    }
}
