/*
 * Writes messages to Android's log under tags prefixed AnalyzeLog_learnings-, with filtering and
 * priority both decided by the value f_2.a returns for a level.
 */
package app.util2;

import android.util.Log;

import com.bumptech.glide.f_2;

public class AnalyzeLogger {

    public static int logLevel = 1;

    public static boolean isLoggable() {
        return f_2.a( logLevel ) != 0;
    }

    public static void log(int level, String tag, String msg) {
        // A message is dropped when its mapped level exceeds that of logLevel; mapped values 1 to
        // 4 pick error, warn, info and debug, and anything else logs as info.
        if (f_2.a( level ) > f_2.a( AnalyzeLogger.logLevel )) {
            return;
        }

        switch (f_2.a( level )) {
            case 1:
                Log.e( "AnalyzeLog_learnings-"+tag, msg );
                break;
            case 2:
                Log.w( "AnalyzeLog_learnings-"+tag, msg );
                break;
            case 3:
                Log.i( "AnalyzeLog_learnings-"+tag, msg );
                break;
            case 4:
                Log.d( "AnalyzeLog_learnings-"+tag, msg );
                break;
            default:
                Log.i( "AnalyzeLog_learnings-"+tag, msg );
        }
    }
}
