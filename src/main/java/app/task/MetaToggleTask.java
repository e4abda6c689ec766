package app.task;

import com.inmobi.media.m1_2;

/**
 * Defers one of two static calls on an m1_2 target: an int of 0 runs e, and any other value runs
 * c.
 */
public final class MetaToggleTask implements Runnable {
    public final int mArityTag;
    public final m1_2 target;

    public MetaToggleTask(m1_2 target, int i) {
        this.mArityTag = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mArityTag) {
            case 0:
                m1_2.e(this.target);
                return;
            default:
                m1_2.c(this.target);
                return;
        }
    }
}
