// Stand-in for DivKit (closed, shrunk names), as androidx/core/view/inputmethod/a_2 calls it: called members only.
package com.yandex.div.evaluable;

/** An expression that can't be evaluated; the int is Kotlin's default-arguments mask. */
public class EvaluableException extends RuntimeException {
    public EvaluableException(String message, Throwable cause, int defaultsMask) {
        super(message, cause);
    }
}
