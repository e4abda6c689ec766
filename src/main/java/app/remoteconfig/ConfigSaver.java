/*
 * Turns the raw config response into a Result. It parses the "data" object and compares its
 * configId with the one saved in preferences. When they match, it returns at once without touching
 * storage. Otherwise it validates the data, saves the new id, writes the data JSON to the config
 * file and loads it into the config repository.
 */
package app.remoteconfig;

import android.text.TextUtils;

import app.ads2.AdUtils;
import app.analytics3.SharedPrefsProvider;
import app.config.ConfigValidator;

import ads.config.AdConfigPathProvider;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

import org.json.JSONObject;

import io.reactivex.functions.Function;

import com.minovex.adsdk.core.ConfigRepository;

import app.config.TextValue;

public final class ConfigSaver implements Function {
    public final AdRemoteConfig fetcher;

    public ConfigSaver(AdRemoteConfig fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        AdRemoteConfig adRemoteConfig = this.fetcher;
        // The response must arrive as a String, which the scalars converter in AdRemoteConfig
        // provides.
        String str = (String) obj;
        Objects.requireNonNull(adRemoteConfig);
        // Invalid JSON, or a missing "data" object, throws JSONException and ends the chain on its
        // error path.
        JSONObject data = new JSONObject(str).getJSONObject("data");
        // The file and the repository both get this re-serialized form of "data", not the raw
        // response text.
        String dataString = data.toString();
        // The config is logged only when AdUtils.ready is set.
        if (AdUtils.ready) {
            androidx.core.view.inputmethod.c_2.a("getRemoteAdConfig: ", dataString, "AbsRemoteConfig_AdRemoteConfig");
        }
        // A missing "configId" throws here, before anything is saved.
        String configId = data.getString("configId");
        AbsRemoteConfig.Result result = new AbsRemoteConfig.Result();
        String savedConfigId = SharedPrefsProvider.getInstance(adRemoteConfig.config.application).prefs.getString("minovex_ad_config_id", "");
        // An unchanged config id means the stored config is already current
        if (TextUtils.equals(savedConfigId, configId)) {
            // Both branches return the same empty Result; only the log line differs.
            if (!AdUtils.ready) {
                return result;
            }
            androidx.core.view.inputmethod.c_2.a("getRemoteAdConfig not change, configId: ", configId,
                    "AbsRemoteConfig_AdRemoteConfig");
            return result;
        }
        // If validation throws, nothing below runs, so the old id stays saved and the file is left
        // unchanged.
        ConfigValidator.validateConfig(data);
        // apply() writes preferences in the background, but the in-memory value updates at once,
        // so the next fetch already sends the new id.
        SharedPrefsProvider.getInstance(adRemoteConfig.config.application).editor().putString("minovex_ad_config_id", configId).apply();
        File file = new File(AdConfigPathProvider.InstanceHolder.INSTANCE.getFilePath(adRemoteConfig.config.application));
        // FileOutputStream replaces any existing file content rather than appending.
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        bufferedOutputStream.write(dataString.getBytes());
        bufferedOutputStream.flush();
        bufferedOutputStream.close();
        // The new config takes the placements at once.
        ConfigRepository.InstanceHolder.instance.parseConfig(new TextValue(dataString));
        // The Result carries no data in either branch, so callers cannot tell from it whether the
        // config changed.
        return result;
    }
}
