package com.yandex.div.json;

/** Stand-in for DivKit (not served): the reason a value failed to parse. */
public enum b_2 {
    MISSING_VALUE
}
