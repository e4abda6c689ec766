/*
 * Completion callback for the remote config fetch started by InitTask. Success and error both mark
 * the remote-config task ready in TaskDispatcher, so tasks waiting on it go on either way. An
 * error is also logged with its code and message. The constructor ignores its argument.
 */
package app.adsdk;

import ads.sdk2.AnalyticsLogger;
import app.analytics3.TaskDispatcher;
import app.remoteconfig.AbsRemoteConfig;

public class RemoteConfigListener implements AbsRemoteConfig.Callback2 {
    public RemoteConfigListener(AdsManager manager) {
    }

    @Override
    public void onSuccess(AbsRemoteConfig.Result result) {
        TaskDispatcher.getInstance().markReady("task_key_get_remote_config");
    }


    @Override
    public void onError(AbsRemoteConfig.Error error) {
        TaskDispatcher.getInstance().markReady("task_key_get_remote_config");
        AnalyticsLogger.logConfigUpdateError(error.code, error.message);
    }
}
