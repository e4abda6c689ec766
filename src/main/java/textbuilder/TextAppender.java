/*
 * Appends s1 and s2 to builder and copies its whole text into buffer. It returns a new builder
 * that starts with s3.
 */
package textbuilder;

public final class TextAppender {

    public static StringBuilder append3(StringBuilder builder, String s1, String s2, StringBuffer buffer, String s3) {
        builder.append(s1);
        builder.append(s2);
        buffer.append(builder.toString());
        return new StringBuilder().append(s3);
    }
}
