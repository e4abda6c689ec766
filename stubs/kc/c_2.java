package kc;

/** Stand-in for Yandex DivKit's ExpressionResolver (shrunk to kc.c_2). */
public interface c_2 {
}
