package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

import app.util2.AnalyzeLogger;
import sdk.SdkHolder;
import info.AppInfo;

/** The device language of the analytics SDK's properties, kept up to date as the user changes it. */
public final class LocaleUtil {
    public static LocaleReceiver receiver;

    /** For example "en_US". */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /** Stores a changed language in the public properties. */
    public static final class LocaleReceiver extends BroadcastReceiver {
        public LocaleReceiver(Object unused) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            SdkHolder holder = SdkHolder.Holder.instance;
            AppInfo info = holder.appInfo;
            String language = getLanguage();
            if (info != null && !language.equals(info.language)) {
                info.language = language;
                AnalyzeLogger.log(5, "PublicProperty", "language has Changed. language = " + language);
                holder.saveAppInfo();
            }
        }
    }

    private LocaleUtil() {
    }
}
