/*
 * Appends three strings to a builder in the order given, with no separators.
 */
package androidx.browser.trusted;

public final class e_2 {
    public static void a(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
