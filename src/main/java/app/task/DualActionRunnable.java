/*
 * A Runnable that passes its k6_2 target to one of two static methods: selector 0 calls a, and any
 * other value calls c.
 */
package app.task;

import com.inmobi.media.k6_2;

public final class DualActionRunnable implements Runnable {

    public final int selector;
    public final k6_2 target;

    public DualActionRunnable(k6_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                k6_2.a(target);
                return;
            default:
                k6_2.c(target);
                return;
        }
    }
}
