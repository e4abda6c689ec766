package app.task;

import com.inmobi.media.c9;

/**
 * Defers one of two static calls on a c9 target: the constructor's int picks B for 0 and D for any
 * other value.
 */
public final class ToggleTask implements Runnable {
    public final int mArityTag;
    public final c9 target;

    public ToggleTask(c9 target, int i) {
        this.mArityTag = i;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mArityTag) {
            case 0:
                c9.B(this.target);
                return;
            default:
                c9.D(this.target);
                return;
        }
    }
}
