package com.minovex.abtest.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.minovex.abtest.util.AbTestUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The parameters this user ends up with, and the experiment tag behind each one. */
public class AbFinalData {
    long versionCode;
    String groupId;
    Map<String, Object> data = new LinkedHashMap<>();
    /** Parameter key to the tag of the experiment group that set it. */
    Map<String, String> tags = new LinkedHashMap<>();

    public static AbFinalData getFromJson(Gson gson, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, AbFinalData.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static AbFinalData createFromConfigData(Context context, String groupId, AbFullConfig config) {
        if (config == null) {
            AbFinalData empty = new AbFinalData();
            empty.groupId = groupId;
            return empty;
        }
        return mergeFullConfigData(null, config, context);
    }

    /**
     * Merge order: the cached values first, then the config's defaults, then the groups of the
     * experiments this user meets, in the config's order, so a later one wins a shared key. Keys
     * the config doesn't name keep their cached values; tags come from the config alone.
     */
    public static AbFinalData mergeFullConfigData(AbFinalData cached, AbFullConfig config, Context context) {
        AbFinalData result = new AbFinalData();
        result.versionCode = config.versionCode;
        result.groupId = AbTestUtil.getGroupId(context);
        if (cached != null && cached.data != null) {
            result.data.putAll(cached.data);
        }
        if (config.defaults != null) {
            result.data.putAll(config.defaults);
        }
        int bucket;
        try {
            bucket = Integer.parseInt(result.groupId);
        } catch (NumberFormatException e) {
            bucket = -1;
        }
        if (config.experiments != null) {
            for (AbFullConfig.Experiment experiment : config.experiments) {
                if (experiment.groups == null || !meets(experiment.conditions, context)) {
                    continue;
                }
                for (AbFullConfig.Group group : experiment.groups) {
                    if (bucket >= group.from && bucket <= group.to && group.params != null) {
                        result.data.putAll(group.params);
                        for (String key : group.params.keySet()) {
                            result.tags.put(key, group.tag);
                        }
                        break;
                    }
                }
            }
        }
        return result;
    }

    private static boolean meets(Map<String, List<String>> conditions, Context context) {
        if (conditions == null) {
            return true;
        }
        for (Map.Entry<String, List<String>> condition : conditions.entrySet()) {
            List<String> values = condition.getValue();
            if (values == null || values.isEmpty()) {
                continue;
            }
            String current = "country".equals(condition.getKey())
                    ? AbTestUtil.getCountry(context)
                    : AbTestUtil.getStringValue(context, "abtest-" + condition.getKey());
            boolean found = false;
            for (String value : values) {
                found |= value.equalsIgnoreCase(current);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    public long getVersionCode() {
        return versionCode;
    }
}
