/*
 * Defers one of three static calls on an m1_2 target, picked by the constructor's int: 0 runs g, 1
 * runs f, and any other value runs d.
 */
package app.task;

import com.inmobi.media.m1_2;

public final class ModeTask implements Runnable {
    public final int mArityTag;
    public final m1_2 target;

    public ModeTask(m1_2 target, int i) {
        this.mArityTag = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mArityTag) {
            case 0:
                m1_2.g(this.target);
                return;
            case 1:
                m1_2.f(this.target);
                return;
            default:
                m1_2.d(this.target);
                return;
        }
    }
}
