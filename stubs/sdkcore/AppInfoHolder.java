// Stand-in for a class of the Facebook SDK (its SDK core), closed and not to be had, as androidx/constraintlayout/core/state/a_2 calls it: called members only, plain bodies.
package sdkcore;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class AppInfoHolder {

    /** A callback the SDK hands its app info to; nothing here calls it. */
    public interface Callback {
    }

    /** The SDK is never initialised here: the app gives it no application id. */
    public static boolean isInitialized() {
        return false;
    }

    public static String getApplicationId() {
        return null;
    }

    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
