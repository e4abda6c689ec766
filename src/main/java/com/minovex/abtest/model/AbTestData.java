package com.minovex.abtest.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The result the app reads: the parameters, the tags of all experiments the user is in, and the
 * dyed tags, those of the experiments whose parameters the app has marked as used.
 */
public class AbTestData {
    private final Map<String, Object> data = new LinkedHashMap<>();
    private final Map<String, String> tags = new LinkedHashMap<>();
    private final Set<String> dyeingTags = new LinkedHashSet<>();

    /** Whole numbers read back from JSON come as Double; they are handed out as Integer. */
    public static AbTestData create(AbFinalData finalData, Set<String> previousDyeingTags) {
        AbTestData result = new AbTestData();
        if (finalData.data != null) {
            for (Map.Entry<String, Object> entry : finalData.data.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Double && (Double) value == Math.rint((Double) value)
                        && Math.abs((Double) value) <= Integer.MAX_VALUE) {
                    value = ((Double) value).intValue();
                }
                result.data.put(entry.getKey(), value);
            }
        }
        if (finalData.tags != null) {
            result.tags.putAll(finalData.tags);
        }
        for (String tag : previousDyeingTags) {
            if (result.tags.containsValue(tag)) {
                result.dyeingTags.add(tag);
            }
        }
        return result;
    }

    public static Set<String> deserializationDyeingTag(String text) {
        Set<String> set = new LinkedHashSet<>();
        if (!TextUtils.isEmpty(text)) {
            set.addAll(Arrays.asList(text.split(",")));
        }
        return set;
    }

    public static String serializationDyeingTag(AbTestData data) {
        return data.getDyeingTag();
    }

    /** Marks the experiment behind a parameter as used; false when it has none or already was. */
    public boolean dyeing(String paramKey) {
        String tag = tags.get(paramKey);
        return tag != null && dyeingTags.add(tag);
    }

    public String getTagFromParamsKey(String paramKey) {
        return tags.get(paramKey);
    }

    public String getDyeingTag() {
        return TextUtils.join(",", dyeingTags);
    }

    public String getAllTag() {
        return TextUtils.join(",", new LinkedHashSet<>(tags.values()));
    }

    public Map<String, Object> getData() {
        return data;
    }
}
