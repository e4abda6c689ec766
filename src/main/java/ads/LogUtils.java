/*
 * Appends a message to the caller's builder and logs the combined text under the tag.
 */
package ads;

import app.log.Logger2;

public final class LogUtils {


    public static void logAppend(StringBuilder stringBuilder, String logMsg,
                                 String tag) {
        stringBuilder.append(logMsg);
        Logger2.log(tag, stringBuilder.toString());
    }
}
