package com.yandex.div.json;

/**
 * Stand-in for Yandex DivKit's ParsingException: a reason (c), a message, a cause, the JSON it
 * came from and its summary; the trailing int of the second constructor is the mask of defaulted
 * arguments, which leaves the source and summary as given.
 */
public class ParsingException extends RuntimeException {
    public final b_2 c;
    public final Object source;
    public final String summary;

    public ParsingException(b_2 reason, String message, Throwable cause, Object source, String summary) {
        super(message, cause);
        this.c = reason;
        this.source = source;
        this.summary = summary;
    }

    public ParsingException(b_2 reason, String message) {
        this(reason, message, null, null, null);
    }

    public ParsingException(b_2 reason, String message, Throwable cause, Object source, String summary, int mask) {
        this(reason, message, cause, source, summary);
    }
}
