package crash;

/** Told of an uncaught exception before the previous handler gets it. */
public interface EventListener2 {
    void onCrash();
}
