/*
 * Reads total RAM and a country code from system services, with a fallback value for each when the
 * service cannot answer.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceInfo {
    public static PackageInfo packageInfo = null;

    public static double getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return -1;
        }
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Bytes are divided by 1e6 in float precision, so 4,000,000,000 bytes gives 4000.0; -1
        // marks a missing ActivityManager.
        return mi.totalMem / 1e6f;
    }


    public static String getSimCountryCode(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                String code = manager.getSimCountryIso();
                if (!TextUtils.isEmpty(code)) {
                    return code;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Reached when there is no TelephonyManager, the SIM code is null or empty, or the lookup
        // threw. The locale's country is usually upper case, while SIM codes are lower case.
        return Locale.getDefault().getCountry();
    }
}
