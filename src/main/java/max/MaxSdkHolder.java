package max;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.Map;

import app.analytics3.InitCallback;

/** The AppLovin SDK instance the MAX adapter builds, with its settings, and its initialization. */
public class MaxSdkHolder {
    public final Application app;
    public final Map<String, Object> extras;
    public AppLovinSdkSettings settings;
    public AppLovinSdk sdk;

    public MaxSdkHolder(Application app, Map<String, Object> extras) {
        this.app = app;
        this.extras = extras;
    }

    public void initialize(InitCallback callback) {
        sdk.setMediationProvider("max");
        sdk.initializeSdk(configuration -> callback.onSuccess());
    }
}
