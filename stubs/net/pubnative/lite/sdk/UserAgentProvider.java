package net.pubnative.lite.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the PubNative HyBid SDK (a closed ad SDK that can't be had): its user-agent lookup task. */
public class UserAgentProvider {
    public static void a(UserAgentProvider provider, Context context, SharedPreferences prefs) {
    }
}
