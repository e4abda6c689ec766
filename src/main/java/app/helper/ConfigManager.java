/*
 * Turns a config JSON string into a list of revenue events by running a fixed series of model
 * parsers over one parsed object. It also locates the cached config file and reads the saved
 * config version, which the config tasks use to decide whether to refetch. One shared instance is
 * exposed through the nested holder.
 */
package app.helper;

import android.content.Context;

import app.model.AroModel;
import app.model.BannerConfig;
import app.model.ExtraConfig;
import app.model.InterstitialConfig;
import app.model.IapConfig;
import app.model.LtvConfig;
import app.model.NativeConfig;
import app.model.PlacementConfig;
import app.model.RevenueConfig;
import app.revenue.Event;
import app.support.ListenerRegistry;
import app.support.PrefsCache;
import app.util.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ConfigManager {

    public ConfigManager(AppFrontTask task) {
    }

    public interface ConfigCallback {}

    /**
     * Every parser appends to the same list, so events come out in parser order. If the JSON parse
     * or any parser throws, the error is printed and the events appended so far are returned,
     * which is an empty list for malformed JSON.
     */
    public List<Event> parseConfig(String json) {
        ArrayList<Event> events = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            PlacementConfig.parseEvents(events, obj);
            RevenueConfig.parseEvents(events, obj);
            AroModel.parseEvents(events, obj);
            BannerConfig.parseEvents(events, obj);
            IapConfig.parseEvents(events, obj);
            InterstitialConfig.parseEvents(events, obj);
            NativeConfig.parseEvents(events, obj);
            LtvConfig.parseEvents(events, obj);
            ExtraConfig.parseEvents(events, obj);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (Logger2.debug) {
            Logger2.print("GRT_ConfigManager", json);
            for (Event event : events) {
                Logger2.print("GRT_ConfigManager", event.model.toString());
            }
        }
        return events;
    }

    public File getConfigFile(Context context) {
        return new File(context.getFilesDir() + "/learnings_grt_config.json");
    }

    /**
     * Falls back to an empty string when no version has been saved, and fetchConfig then leaves
     * the version parameter out of the request.
     */
    public String getConfigVersion() {
        return PrefsCache.InstanceHolder.instance.getDefaultStore(ListenerRegistry.InstanceHolder.instance.application).prefs
                .getString("sp_key_config_version", "");
    }

    public static class InstanceHolder {
        public static final ConfigManager instance = new ConfigManager(null);
    }
}
