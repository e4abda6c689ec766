/*
 * Scans the system's erroring processes for a not-responding entry in this app's own uid. It
 * serializes the main thread's stack to a JSON array of frame strings. When that differs from the
 * last saved stack and contains a qualifying Facebook SDK frame, it saves the entry as an
 * AnrReport.
 */
package anr;

import android.app.ActivityManager;
import android.os.Looper;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.amazon.device.ads.o_2;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import anr.report.AnrReport;

import org.json.JSONArray;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnrWatchdog {

    public static final AnrWatchdog INSTANCE = null;

    /**
     * Matched against each error entry's uid so only this app's ANRs count.
     */
    public static final int myUid = android.os.Process.myUid();

    public static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Changes only when a report is saved, so stacks without a qualifying Facebook frame are
     * examined again on every call.
     */
    public static String lastStack = "";

    public static final Runnable reportTask = o_2.g;

    @VisibleForTesting
    public static final void reportAnr(ActivityManager activityManager) {
        List<ActivityManager.ProcessErrorStateInfo> processesInErrorState =
                activityManager.getProcessesInErrorState();
        if (processesInErrorState != null) {
            for (ActivityManager.ProcessErrorStateInfo item : processesInErrorState) {
                if (item.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING
                        && item.uid == myUid) {
                    Thread main = Looper.getMainLooper().getThread();
                    StackTraceElement[] stackTrace = main.getStackTrace();
                    JSONArray currentStackJsonArray = new JSONArray();
                    for(StackTraceElement stack: stackTrace) {
                        currentStackJsonArray.put(stack.toString());
                    }
                    String currentStackStr = currentStackJsonArray.toString();
                    if (!currentStackStr.equals(lastStack)) {
                        boolean fbClick = false;
                        // The stack is read again for the scan; the saved text still comes from
                        // the first read.
                        StackTraceElement[] stackTrace1 = main.getStackTrace();
                        if(stackTrace1 != null) {
                            // Any other com.facebook frame qualifies at once. For example, a
                            // com.facebook.appevents.codeless frame with method onClick is skipped
                            // and the scan continues, while one with method run qualifies.
                            for(StackTraceElement stack: stackTrace1) {
                                // 判断本次ANR由Facebook SDK触发
                                if(stack.getClassName().contains("com.facebook")) {
                                    // 自动事件的点击方法不计入
                                    if(stack.getClassName().contains("com.facebook.appevents.codeless")
                                            || stack.getClassName().contains("com.facebook.appevents.suggestedevents")) {
                                        if(!stack.getMethodName().contains("onClick")
                                                && !stack.getMethodName().contains("onItemClick")
                                                && !stack.getMethodName().contains("onTouch")) {
                                            fbClick = true;
                                            break;
                                        }
                                    }else {
                                        fbClick = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if(fbClick) {
                            lastStack = currentStackStr;
                            new AnrReport(item.shortMsg, currentStackStr, null).save();
                        }
                    }
                }
            }
        }
    }
}
