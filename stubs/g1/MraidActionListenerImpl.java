package g1;

/**
 * Stand-in for a shrunk class of an ad SDK, which can't be had: the task JPBaseActivity posts to
 * MainActivity's decor view once it is attached. The SDK itself is not rebuilt, so it does nothing.
 */
public enum MraidActionListenerImpl implements Runnable {
    INSTANCE;

    @Override
    public void run() {
    }
}
