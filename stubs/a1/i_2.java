package a1;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the Facebook SDK's FacebookSdk (shrunk to a1.i_2): its background executor. */
public final class i_2 {
    public static final i_2 a = new i_2();
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static Executor e() {
        return EXECUTOR;
    }
}
