/*
 * Appends an int and a delimiter to builder and copies the builder's whole text into buffer. It
 * returns a new builder seeded with nextValue, while the passed builder keeps its text.
 */
package textbuilder;

public final class MixedTextAppender {

    public static StringBuilder append2(StringBuilder builder, int value, String delimiter, StringBuffer buffer, String nextValue) {
        builder.append(value);
        builder.append(delimiter);
        buffer.append(builder.toString());
        return new StringBuilder().append(nextValue);
    }
}
