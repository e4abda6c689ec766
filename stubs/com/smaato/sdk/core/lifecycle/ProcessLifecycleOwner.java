// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

public class ProcessLifecycleOwner {
    public interface Listener {
        void onLastActivityStopped();
    }

    public static void b(ProcessLifecycleOwner owner, Handler handler) {}
    public static void c(ProcessLifecycleOwner owner, Handler handler) {}
}
