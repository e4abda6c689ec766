/*
 * Remote config callback that only logs errors through AnalyticsLogger and does nothing on
 * success. Unlike RemoteConfigListener, it never marks the remote-config task ready.
 */
package app.adsdk;

import ads.sdk2.AnalyticsLogger;
import app.remoteconfig.AbsRemoteConfig;

public class SilentRemoteConfigListener implements AbsRemoteConfig.Callback2 {
    public SilentRemoteConfigListener(AdsManager manager) {

    }

    @Override
    public void onError(AbsRemoteConfig.Error error) {
        AnalyticsLogger.logConfigUpdateError(error.code, error.message);
    }

    @Override
    public void onSuccess(AbsRemoteConfig.Result result) {
        
    }
}
