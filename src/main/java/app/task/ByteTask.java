/*
 * Defers a call that takes an object and a byte. The overload chosen sets arityTag, and run()
 * casts obj back and passes it, with the stored byte, to the matching static method.
 */
package app.task;

import com.inmobi.media.l0_2;
import com.inmobi.media.l0_2$c;
import com.inmobi.media.pc_2;

public final class ByteTask implements Runnable {
    public final int arityTag;
    public final Object obj;
    public final byte value;

    public ByteTask(l0_2 obj, byte value) {
        arityTag = 0;
        this.obj = obj;
        this.value = value;
    }

    public ByteTask(pc_2 obj, byte value) {
        arityTag = 1;
        this.obj = obj;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.arityTag) {
            case 0:
                l0_2$c.a((l0_2) this.obj, this.value);
                return;
            default:
                pc_2.a((pc_2) this.obj, this.value);
                return;
        }
    }
}
