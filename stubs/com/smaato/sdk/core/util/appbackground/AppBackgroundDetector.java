// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.util.appbackground;

import com.smaato.sdk.core.log.Logger;

public class AppBackgroundDetector {
    public final Logger logger;

    public AppBackgroundDetector(Logger logger) {
        this.logger = logger;
    }
}
