/*
 * Maps each context placement to a fixed integer code, with EXCHANGE at 500.
 */
package jalravia;

public enum ContextPlacement {
    FEED(1),
    ATOMIC(2),
    OUTSIDE_CORE_CONTENT(3),
    BELOW_ARTICLE(4),
    EXCHANGE(500);

    public final int code;

    ContextPlacement(int code) {
        this.code = code;
    }
}
