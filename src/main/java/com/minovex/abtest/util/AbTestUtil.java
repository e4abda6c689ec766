/*
 * Keeps the SDK's values in the private SharedPreferences file "abtest_sp". Its typed setters use
 * apply(), which updates memory at once and writes to disk in the background. The group id and
 * country together form a condition field; saving it after a result is computed and comparing it
 * later shows whether that result is stale.
 */
package com.minovex.abtest.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

/**
 * The A/B-test SDK's stored values: the user's group id (a bucket from 0 to 99 drawn once), the
 * country and attribution fields the experiments' conditions read, and the SDK's bookkeeping.
 */
public class AbTestUtil {
    private static final String KEY_GROUP_ID = "abtest-group_id";
    private static final String KEY_COUNTRY = "abtest-country";
    private static final String KEY_CONDITION_FIELD = "abtest-condition_field";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("abtest_sp", Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void setStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void setLongValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static int getIntValue(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setIntValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getGroupId(Context context) {
        String groupId = getStringValue(context, KEY_GROUP_ID);
        // A missing or empty id draws a number from 0 to 99 and stores it, so later calls return
        // the same bucket, e.g. "37", until setGroupId replaces it.
        if (TextUtils.isEmpty(groupId)) {
            groupId = String.valueOf(new Random().nextInt(100));
            setGroupId(context, groupId);
        }
        return groupId;
    }

    public static void setGroupId(Context context, String groupId) {
        setStringValue(context, KEY_GROUP_ID, groupId);
    }

    /** The stored country, else the locale's, in lower case. */
    public static String getCountry(Context context) {
        String country = getStringValue(context, KEY_COUNTRY);
        // A stored value was already lowercased by setCountry; the fallback is the locale's
        // country lowercased the same way, so "US" becomes "us".
        return TextUtils.isEmpty(country) ? Locale.getDefault().getCountry().toLowerCase(Locale.US) : country;
    }

    public static void setCountry(Context context, String country) {
        // A null country is stored as null, which SharedPreferences treats as removing the key, so
        // getCountry falls back to the locale again.
        setStringValue(context, KEY_COUNTRY, country == null ? null : country.toLowerCase(Locale.US));
    }

    private static String conditionField(Context context) {
        // Calling getGroupId here draws and stores a group id if none exists yet; group 37 in the
        // US gives "37|us".
        return getGroupId(context) + "|" + getCountry(context);
    }

    /** Whether the group or the country changed since the result was last computed. */
    public static boolean hasConditionFieldChanged(Context context) {
        // True on the first run, when nothing has been saved yet, and whenever the group id or
        // country differs from the saved pair.
        return !TextUtils.equals(getStringValue(context, KEY_CONDITION_FIELD), conditionField(context));
    }

    public static void saveConditionField(Context context) {
        setStringValue(context, KEY_CONDITION_FIELD, conditionField(context));
    }
}
