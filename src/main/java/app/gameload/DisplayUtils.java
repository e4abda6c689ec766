/*
 * Answers display questions for layout: whether the device is a tablet, the full physical screen
 * height and width, and dp-to-pixel conversion. The tablet answer is worked out once and kept in
 * deviceTypeCache. The width helper subtracts the shared cutoutWidth, which starts at 0.
 */
package app.gameload;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

public class DisplayUtils {

    // -1 未检测，1 为 Tablet，2 为 Phone
    public static int deviceTypeCache = -1;
    /**
     * Pixels that getAdjustedWidth takes off the real screen width. It is public and mutable, so
     * any caller can change it.
     */
    public static int cutoutWidth = 0;

    /**
     * 判断是否为 Tablet
     *
     * @param context 上下文
     * @return 是否为 Tablet
     */
    public static boolean isTablet(final Context context) {
        // Any cached value ends the check, so later calls skip the WebView construction below.
        if (deviceTypeCache > 0) return deviceTypeCache == 1;
        // Small and normal screen layouts count as phones outright; only large and xlarge go on to
        // the further checks.
        if ((context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            deviceTypeCache = 2;
            return false;
        }

        // On API 27 and below, a large screen alone counts as a tablet.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            deviceTypeCache = 1;
            return true;
        }
        try {
            // From API 28 the WebView user agent decides: a string containing "Mobile" means
            // phone. Any failure to build the WebView falls back to tablet.
            String uaSetting = new WebView(context).getSettings().getUserAgentString();
            if (uaSetting.contains("Mobile")) {
                deviceTypeCache = 2;
                return false;
            } else {
                deviceTypeCache = 1;
                return true;
            }
        } catch (Exception e) {
            deviceTypeCache = 1;
            return true;
        }
    }

    /**
     * 获取屏幕的真实高度
     * @param activity 上下文
     * @return 屏幕真实高度
     */
    public static int getRealHeight(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // getRealSize reports the whole display, including areas covered by system bars.
        wm.getDefaultDisplay().getRealSize(outSize);
        return outSize.y;
    }

    public static int getScreenHeight(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        // On devices reporting the PC feature the height comes from real display metrics.
        // Otherwise it comes from the real display size, the same as getRealHeight.
        if (pm.hasSystemFeature("android.hardware.type.pc")) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            return dm.heightPixels;
        } else {
            WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            Point outSize = new Point();
            wm.getDefaultDisplay().getRealSize(outSize);
            return outSize.y;
        }
    }

    /**
     * 获取屏幕真实宽度减去 cutoutWidth 后的宽度
     * @param activity 上下文
     * @return 屏幕真实宽度减去 cutoutWidth
     */
    public static int getAdjustedWidth(Context activity) {
        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        wm.getDefaultDisplay().getRealSize(outSize);
        return outSize.x  - cutoutWidth;
    }

    public static int dpToPx(Context activity, float dp) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }
}
