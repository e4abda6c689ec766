// Stand-in for an ad SDK the shrinker renamed past knowing (its main-thread handler), closed and not to be had: called members only, plain bodies.
package app.view;

import android.os.Handler;
import android.os.Looper;

public class GeometryUtil {
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
