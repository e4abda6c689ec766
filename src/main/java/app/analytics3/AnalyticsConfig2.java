/*
 * Holds one shared string value, reached through the lazily created Holder.instance.
 */
package app.analytics3;

public class AnalyticsConfig2 {
    public String value;

    public AnalyticsConfig2() {}

    public static class Holder {

        public static final AnalyticsConfig2 instance = new AnalyticsConfig2();
    }
}
