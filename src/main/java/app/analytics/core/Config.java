/*
 * Process-wide settings object that InitTask fills with the context and trimmed credentials; its
 * day start is fixed when the instance is built.
 */
package app.analytics.core;

import android.annotation.SuppressLint;
import android.content.Context;

public class Config {
    public volatile boolean initialized = false;

    public Context context;

    public String keyId;

    public String secret;
    public String productionId;
    // 当天零点（UTC）的毫秒时间戳
    public final long dayStartMillis;
    public Boolean debugEnabled = false;

    private Config() {
        long nowMillis = System.currentTimeMillis();
        // Rounds down to whole days: now = 90,000,000 gives 86,400,000.
        dayStartMillis = nowMillis - nowMillis % (24 * 60 * 60 * 1000);
    }

    @SuppressLint("StaticFieldLeak")
    public static class ConfigHolder {
        public static final Config instance = new Config();
    }
}
