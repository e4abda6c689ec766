/*
 * Tells whether the app was first installed within a given number of days, using the install
 * timestamp in the default MMKV store.
 */
package app.gameload;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class UserInstallUtils {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
        new HashMap<>();
        new HashMap<>();
    }

    public static boolean isNewUserWithin(int days){
        MMKV defaultMMKV = MMKV.defaultMMKV();
        long installTime = defaultMMKV.decodeLong("SP_KEY_USER_FIRST_INSTALL_TIMESTAMP", 0);
        long now = System.currentTimeMillis();
        long duration = now - installTime;
        // Returns true only when the install time is in the past and less than days × 86,400,000
        // ms ago, so days = 7 allows up to 604,800,000 ms. A missing timestamp reads as 0, which
        // makes the gap decades long.
        long threshold = days * 86400000L;
        return duration > 0 && duration < threshold;
    }
}
