/*
 * Base for remote config fetchers. It holds the AdsConfig they read from and defines an empty
 * Result, an Error with code and message, and the success/error callback pair.
 */
package app.remoteconfig;

import app.adsdk.AdsConfig;

public abstract class AbsRemoteConfig {

    public AdsConfig config;

    public AbsRemoteConfig(AdsConfig config) {
        this.config = config;
    }

    public static class Result {
    }

    public static class Error {
        public String code;
        public String message;
    }

    public interface Callback2 {
        void onSuccess(Result result);

        void onError(Error error);
    }
}
