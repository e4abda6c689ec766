/*
 * A Runnable that does one of two things with its string. With selector 0 it passes the string to
 * a1_2.c. With any other value it offers the string as the stored learningsId. That id is filled
 * in only while the current one is not valid, and then written to prefs and saved with the app
 * info.
 */
package app.task;

import android.util.Log;

import com.inmobi.media.a1_2;

import app.util2.AnalyzeLogger;
import app.prefs.PrefsHelper;
import sdk.SdkHolder;
import info.AppInfo;

public final class StringTaskRunnable implements Runnable {

    public final int selector;
    public final String value;

    public StringTaskRunnable(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                a1_2.c(value);
                return;
            // With no stored app info, the string is dropped and nothing is saved.
            default:
                String id = value;
                final SdkHolder sdkHolder = SdkHolder.Holder.instance;

                AppInfo info = sdkHolder.appInfo;
                if (info != null) {
                    boolean isDiff = false;
                    // A valid learningsId is never replaced here; a new id is taken only when the
                    // current one fails isValid and the offered one passes it.
                    if (!info.isValid(info.learningsId)) {
                        if (info.isValid(id)) {
                            info.learningsId = id;
                            PrefsHelper.InstanceHolder.instance.putString(info.context, "learnings_analyze", "key_learningsId", info.learningsId);
                            if (AnalyzeLogger.isLoggable()) {
                                AnalyzeLogger.log(Log.WARN, "PublicProperty", "learningsId has Changed. learningsId = " + info.learningsId);
                            }
                            isDiff = true;
                        }
                    }
                    // saveAppInfo runs only when the id was actually stored, so a rejected or
                    // redundant id leaves storage untouched.
                    if (isDiff) {
                        AnalyzeLogger.log(Log.INFO, "PropertiesManager", "PublicProperty update learningsId. id = " + id);
                        sdkHolder.saveAppInfo();
                    }
                }
        }
    }
}
