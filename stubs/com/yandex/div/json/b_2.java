package com.yandex.div.json;

/** Stand-in for Yandex DivKit's ParsingExceptionReason (shrunk to b_2). */
public enum b_2 {
    INVALID_VALUE, TYPE_MISMATCH, MISSING_VALUE, MISSING_VARIABLE, DEPENDENCY_FAILED
}
