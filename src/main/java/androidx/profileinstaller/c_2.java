/*
 * Executor with two shared instances: d runs each task at once on the calling thread, and e drops
 * every task without running or queuing it.
 */
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
    public static final c_2 d = new c_2(0);
    public static final c_2 e = new c_2(1);

    // 0 runs the task directly; any other value drops it.
    public final int c;

    public c_2(int kind) {
        this.c = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.c) {
            case 0:
                runnable.run();
                return;
            default:
                return;
        }
    }
}
