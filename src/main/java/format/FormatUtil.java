package format;

import android.content.Context;
import android.text.format.Formatter;

/** Sizes as people read them ("3.72 GB"), for the analytics SDK's device properties. */
public final class FormatUtil {
    public static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }

    private FormatUtil() {
    }
}
