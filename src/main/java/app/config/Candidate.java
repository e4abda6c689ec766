package app.config;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the domain config: the ad config file it names and the audience it is for (ranges
 * as [min, max] pairs, lists of allowed values; an empty list allows all).
 */
public class Candidate {
    public String domainName;
    public String deviceCategory;
    public String hasAdIdentify;
    public String configFileName;
    public int minVersionNumber;
    public List<String> osRams;
    public List<String> mediaSources;
    public List<String> livingDays;
    public List<String> osVersions;
    public List<String> countries;
    public List<String> campaignIds;

    public static List<String> parseArray(JSONArray array) {
        List<String> values = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(array.optString(i));
        }
        return values;
    }
}
