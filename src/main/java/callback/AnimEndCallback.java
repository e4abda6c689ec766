package callback;

/** Told when an animation ends (true) or is cut short. */
public interface AnimEndCallback {
    void onAnimEnd(boolean finished);
}
