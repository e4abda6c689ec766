package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's app-events logger (shrunk name), a closed service that can't be
 * had: each event goes to the Android log instead of Facebook's servers. `a` is the logger itself;
 * a(name, value, params) logs an event with a value to sum, b(name, params) one without.
 */
public class i_2 {
    public final i_2 a = this;

    public i_2(Context context, String applicationId, Object accessToken, Object unused) {
    }

    public void a(String name, double valueToSum, Bundle params) {
        Log.d("FacebookAppEvents", name + " valueToSum=" + valueToSum + " " + params);
    }

    public void b(String name, Bundle params) {
        Log.d("FacebookAppEvents", name + " " + params);
    }
}
