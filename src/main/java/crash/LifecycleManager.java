package crash;

import android.os.Handler;
import android.os.Looper;

/**
 * The analytics SDK's watch over the app while it is in front: its detector is checked on the
 * handler every CrashConfig.checkInterval (ActionRunnable case 12).
 */
public class LifecycleManager {
    /** One periodic check. */
    public interface Detector {
        void check();
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Detector detector;
}
