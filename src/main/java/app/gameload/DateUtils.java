/*
 * Turns a month number into its localized name and counts whole calendar days since first install.
 * The count uses the install timestamp kept in the default MMKV store.
 */
package app.gameload;

import android.content.Context;

import com.oakever.pad.jigsaw.R;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    /**
     * month is 1-based, so 1 gives the January string and 12 gives December. A value of 0, 13 or
     * any negative number returns an empty string rather than throwing.
     */
    public static final String getMonthName(Context context, int month) {
        String monthName;
        switch (month) {
            case 1:
                monthName = context.getResources().getString(R.string.January);
                break;
            case 2:
                monthName = context.getResources().getString(R.string.February);
                break;
            case 3:
                monthName = context.getResources().getString(R.string.March);
                break;
            case 4:
                monthName = context.getResources().getString(R.string.April);
                break;
            case 5:
                monthName = context.getResources().getString(R.string.May);
                break;
            case 6:
                monthName = context.getResources().getString(R.string.June);
                break;
            case 7:
                monthName = context.getResources().getString(R.string.July);
                break;
            case 8:
                monthName = context.getResources().getString(R.string.August);
                break;
            case 9:
                monthName = context.getResources().getString(R.string.September);
                break;
            case 10:
                monthName = context.getResources().getString(R.string.October);
                break;
            case 11:
                monthName = context.getResources().getString(R.string.November);
                break;
            case 12:
                monthName = context.getResources().getString(R.string.December);
                break;
            default:
                monthName = "";
        }

        return monthName;
    }

    public static final int getDaysSinceInstall() {
        Calendar installCalendar = Calendar.getInstance();
        // A missing timestamp key reads as 0, which puts the install date at the epoch, so the
        // count becomes the number of days since 1970.
        Date dateInstalled = new Date(MMKV.defaultMMKV().getLong(
                "SP_KEY_USER_FIRST_INSTALL_TIMESTAMP",
                0L));
        installCalendar.setTime(dateInstalled);
        Calendar nowCalendar = Calendar.getInstance();
        // Fields 11 to 14 are Calendar's hour-of-day, minute, second and millisecond. Pinning both
        // dates to 01:00:00.000 on their own local day makes the difference a whole number of
        // days. An install at 23:50 checked at 00:10 the next day gives 24 hours, so 1 day, not 0.
        installCalendar.set(11, 1);
        installCalendar.set(12, 0);
        installCalendar.set(13, 0);
        installCalendar.set(14, 0);
        nowCalendar.set(11, 1);
        nowCalendar.set(12, 0);
        nowCalendar.set(13, 0);
        nowCalendar.set(14, 0);
        long diff = nowCalendar.getTimeInMillis() - installCalendar.getTimeInMillis();
        // Rounding to the nearest day absorbs a daylight-saving shift between the dates: 3 days
        // less one hour is 71 hours, which gives 3.
        long dayCount = Math.round(diff / 86400000.0);
        // An install timestamp later than now gives a negative count.
        int days = (int) dayCount;
        return days;
    }

}
