/*
 * dayFormatter gives each thread its own yyyyMMdd formatter in the default locale and time zone,
 * since SimpleDateFormat is not thread-safe.
 */
package app.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    public static final ThreadLocal<DateFormat> dayFormatter = new ThreadLocal<DateFormat>() {

        @Override
        @SuppressLint("SimpleDateFormat")
        public DateFormat initialValue() {
            return new SimpleDateFormat("yyyyMMdd");
        }
    };

    public static SimpleDateFormat dateTimeFormatter;

    /**
     * Synchronized because one shared formatter is created lazily and then used by every caller.
     * In UTC, 0 gives 1970-01-01 00:00:00.
     */
    public static synchronized String formatTimestamp(long timestamp) {
        if (dateTimeFormatter == null) {
            dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            dateTimeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        return dateTimeFormatter.format(new Date(timestamp));
    }
}
