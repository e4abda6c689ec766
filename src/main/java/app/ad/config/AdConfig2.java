/*
 * Carries ad settings (a context, a name, a timestamp and two flags) that are assembled in a
 * mutable Builder and copied into public fields when AdConfig2 is constructed.
 */
package app.ad.config;

import android.content.Context;

public class AdConfig2 {

    public Context context;
    public String name;
    public long timestamp;
    public boolean enabled;
    public boolean active;
    /** Test servers instead of the production ones. */
    public boolean debug;

    /**
     * Reads the builder's fields once, so changing the builder afterwards leaves this object as it
     * was.
     */
    public AdConfig2(AdConfig2.Builder builder) {
        context = builder.context;
        name = builder.name;
        timestamp = builder.timestamp;
        enabled = builder.enabled;
        active = builder.active;
    }

    public static class Builder {
        public String name;
        public long timestamp;
        public boolean enabled;
        public boolean active;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
