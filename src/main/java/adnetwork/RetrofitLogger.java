/*
 * Forwards every OkHttp logging-interceptor line to the Android debug log under tag AdNetManager,
 * prefixed with "retrofitBack = ", through one shared INSTANCE.
 */
package adnetwork;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public final class RetrofitLogger implements HttpLoggingInterceptor.Logger {
    public static final RetrofitLogger INSTANCE = new RetrofitLogger();

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public final void log(String message) {
        Log.d("AdNetManager", "retrofitBack = " + message);
    }
}
