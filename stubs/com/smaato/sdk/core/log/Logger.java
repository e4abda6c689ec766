// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.core.log;

public interface Logger {
    void debug(LogDomain domain, String format, Object... args);

    void error(LogDomain domain, String format, Object... args);
}
