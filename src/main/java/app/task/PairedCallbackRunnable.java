/*
 * A Runnable that passes its b6_2 target to one of two static methods: selector 0 calls e, and any
 * other value calls d.
 */
package app.task;

import com.inmobi.media.b6_2;

public final class PairedCallbackRunnable implements Runnable {

    public final int selector;
    public final b6_2 target;

    public PairedCallbackRunnable(b6_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                b6_2.e(target);
                return;
            default:
                b6_2.d(target);
                return;
        }
    }
}
