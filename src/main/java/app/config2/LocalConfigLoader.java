/*
 * Chooses the ad config JSON text to start with. readConfig tries the downloaded file first and
 * validates it. If the file is missing, unreadable or invalid, it reads an asset whose name comes
 * from findConfigFilePath. That method turns each domain config entry into a Candidate, drops
 * entries the matcher flags and keeps the one isBetter prefers. Every asset name is prefixed with
 * environment.name.
 */
package app.config2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.ArrayList;

import ads.config.AdConfigPathProvider;
import app.adsdk.AdsConfig;
import app.config.ConfigValidator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config.Candidate;
import app.util.AssetUtils;
import app.log.Logger2;
import app.matcher.ConfigMatcher;

/**
 * Holds the environment whose application opens files and assets and whose name prefixes asset
 * names.
 */
public class LocalConfigLoader {
    public AdsConfig environment;
    public String baseDir;

    public LocalConfigLoader(AdsConfig environment) {
        this.environment = environment;
    }

    /**
     * The ad config to start with: the downloaded one while it is valid (an invalid one is
     * deleted), else the asset the domain config picks, else the global asset.
     */
    public final String readConfig() {
        // The downloaded file's location comes from the path provider, keyed by the application.
        File saved = new File(AdConfigPathProvider.InstanceHolder.INSTANCE.getFilePath(environment.application));
        if (saved.exists()) {
            try {
                String json = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
                ConfigValidator.validateConfig(new JSONObject(json));
                return json;
            } catch (Exception e) {
                saved.delete();
                Logger2.error("AbsLocalConfig", "delete error config: " + saved.getName());
            }
        }
        String path = null;
        try {
            // Only JSONException is caught here; any other exception from the lookup propagates
            // out of readConfig.
            path = findConfigFilePath();
        } catch (JSONException e) {
            Logger2.error("AbsLocalConfig_AdLocalConfig", "domain ad config parse error: " + e);
        }
        // TextUtils.isEmpty treats a null path (no surviving candidate or a parse error) as empty;
        // with name "x" the fallback asset is "x" + "ad_config_global.json" =
        // "xad_config_global.json".
        return AssetUtils.readAssetText(environment.application,
                TextUtils.isEmpty(path) ? environment.name + "ad_config_global.json" : path);
    }

    /**
     * Returns null when the domain config array is empty or when every candidate is excluded.
     */
    @Nullable
    public final String findConfigFilePath() throws JSONException {
        String domainConfig = AssetUtils.readAssetText(environment.application, environment.name + "domain_config.json");
        JSONArray jsonArray = new JSONArray(domainConfig);
        ArrayList<Candidate> candidates = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject configItem = jsonArray.getJSONObject(i);
            Candidate candidate = new Candidate();
            configItem.optString("minVersion");
            candidate.domainName = configItem.optString("domainName");
            candidate.deviceCategory = configItem.optString("deviceCategory");
            candidate.hasAdIdentify = configItem.optString("hasAdIdentify");
            candidate.minVersionNumber = configItem.optInt("minVersionNumber");
            candidate.osRams = Candidate.parseArray(configItem.optJSONArray("osRams"));
            // Unlike the opt* calls, getString throws JSONException when configFileName is
            // missing, so one bad entry aborts the whole lookup.
            candidate.configFileName = configItem.getString("configFileName");
            candidate.mediaSources = Candidate.parseArray(configItem.optJSONArray("mediaSources"));
            candidate.livingDays = Candidate.parseArray(configItem.optJSONArray("livingDays"));
            candidate.osVersions = Candidate.parseArray(configItem.optJSONArray("osVersions"));
            candidate.countries = Candidate.parseArray(configItem.optJSONArray("countries"));
            candidate.campaignIds = Candidate.parseArray(configItem.optJSONArray("campaignIds"));
            candidates.add(candidate);
        }
        Candidate best = null;
        for (Candidate candidate : candidates) {
            ConfigMatcher score = new ConfigMatcher(1);
            // a true result excludes the candidate
            boolean match = score.matches(this.environment, candidate);
            if(match){
                continue;
            }
            // The first candidate not excluded becomes best without any comparison.
            if(best == null){
                best = candidate;
                continue;
            }
            // best is replaced only when isBetter returns true, so when it returns false the
            // earlier entry stays.
            boolean chanllenge = score.isBetter(candidate, best);
            if(chanllenge){
                best = candidate;
            }
        }
        if (best != null) {
            Logger2.log("AbsLocalConfig_AdLocalConfig", best.domainName);
            // The result is the environment prefix plus the file name, so readConfig can pass it
            // straight to the asset reader.
            return this.environment.name + best.configFileName;
        } else {
            return null;
        }
    }
}
