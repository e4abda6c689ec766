// Stand-in for a class of the PubNative HyBid SDK, closed and not to be had: called members only, plain bodies.
package net.pubnative.lite.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class UserAgentProvider {
    public static void a(UserAgentProvider provider, Context context, SharedPreferences prefs) {}
}
