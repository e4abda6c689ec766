/*
 * Defers one of two static c9 calls on a target and its AdMetaInfo. The constructor's int picks
 * the call: 0 selects C, and any other value selects A.
 */
package app.task;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.c9;

public final class MetaTask implements Runnable {
    public final int mArityTag;
    public final c9 target;
    public final AdMetaInfo adMetaInfo;

    public MetaTask(c9 target, AdMetaInfo adMetaInfo, int i) {
        this.mArityTag = i;
        this.target = target;
        this.adMetaInfo = adMetaInfo;
    }

    @Override
    public final void run() {
        switch (this.mArityTag) {
            case 0:
                c9.C(this.target, this.adMetaInfo);
                return;
            default:
                c9.A(this.target, this.adMetaInfo);
                return;
        }
    }
}
