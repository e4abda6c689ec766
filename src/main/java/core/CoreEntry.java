package core;

import app.log.Logger2;

/** The ad SDK's start: its failure is reported in the log (kind 0: a message, 1: an exception). */
public final class CoreEntry {
    public static void reportCoreInitError(int kind, String message) {
        Logger2.error("ADSDK_Core", "init failed (" + kind + "): " + message);
    }

    private CoreEntry() {
    }
}
