package com.smaato.sdk.core.violationreporter;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): its ad-quality report, sent nowhere. */
public class AdQualityViolationReporter {
    public static void a(AdQualityViolationReporter reporter, String url) {
    }
}
