// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.appconfigcheck;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.AppMetaData;

public class AppConfigChecker {
    public AppConfigChecker(Logger logger, ExpectedManifestEntries entries, AppMetaData metaData) {}
    public static boolean a(AppConfigChecker a0, String a1) { return false; }
}
