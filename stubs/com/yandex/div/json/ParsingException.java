package com.yandex.div.json;

/** Stand-in for DivKit (not served): a parsing failure, c being its reason. */
public class ParsingException extends RuntimeException {
    public final b_2 c;

    public ParsingException(b_2 reason, String message) {
        super(message);
        this.c = reason;
    }
}
