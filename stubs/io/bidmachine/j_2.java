package io.bidmachine;

import android.content.Context;
import io.bidmachine.analytics.AnalyticsConfig;
import io.bidmachine.analytics.InitializeListener;

/** Stand-in for the BidMachine SDK (a closed ad SDK that can't be had): its analytics start task; nothing starts. */
public class j_2 {
    public static void a(Context context, AnalyticsConfig config, InitializeListener listener) {
    }
}
