/*
 * Executor whose two shared instances both run each task at once on the calling thread, so passing
 * d or e gives the same behavior; c only tells them apart.
 */
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class e_2 implements Executor {
    public static final e_2 d = new e_2(0);
    public static final e_2 e = new e_2(1);

    // Both kinds run the task directly.
    public final int c;

    public e_2(int kind) {
        this.c = kind;
    }

    @Override
    public final void execute(Runnable command) {
        switch (this.c) {
            case 0:
                command.run();
                return;
            default:
                command.run();
                return;
        }
    }
}
