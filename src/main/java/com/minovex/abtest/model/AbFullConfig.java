package com.minovex.abtest.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * All experiments of a production, as the server and the bundled asset give them: default
 * parameters, and experiments whose groups each cover a range of the users' group ids (0 to 99)
 * and set parameters, for the users that meet the experiment's conditions.
 */
public class AbFullConfig {
    @SerializedName("version_code")
    long versionCode;
    Map<String, Object> defaults;
    List<Experiment> experiments;

    public static class Experiment {
        String name;
        /** Field (country, af_status, media_source, campaign_id) to the values that take part. */
        Map<String, List<String>> conditions;
        List<Group> groups;
    }

    public static class Group {
        String tag;
        int from;
        int to;
        Map<String, Object> params;
    }

    /** The config, or null for an empty or unreadable text. */
    public static AbFullConfig getFromJson(Gson gson, String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, AbFullConfig.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public long getVersionCode() {
        return versionCode;
    }
}
