/*
 * Forwards each OkHttp logging-interceptor message to the app logger under the config loader tag,
 * prefixed with "getRemoteConfig: ".
 */
package app.helper;

import app.util.Logger2;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ConfigLogger implements HttpLoggingInterceptor.Logger {

    public final RemoteConfigLoader loader;

    public ConfigLogger(RemoteConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void log(String message) {
        Logger2.print("GRT_ConfigLoader", "getRemoteConfig: " + message);
    }
}
