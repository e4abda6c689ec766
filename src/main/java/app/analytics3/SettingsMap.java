/*
 * Holds one shared map from string keys to integers, created through Holder.instance.
 */
package app.analytics3;

import java.util.Map;

public class SettingsMap {
    public Map<String, Integer> values;

    public SettingsMap() {}

    public static class Holder {

        public static final SettingsMap instance = new SettingsMap();
    }
}
