package expressions;

/** Stand-in for Yandex DivKit's ExpressionResolver (renamed). */
public interface ExpressionResolver {
}
