package com.minovex.abtest.util;

import android.util.Log;

/** The A/B-test SDK's log, shown only when the init parameters ask for it. */
public class AbTestLog {
    private static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void log(String msg) {
        if (showLog) {
            Log.d("AbTest", msg);
        }
    }
}
