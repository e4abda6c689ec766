// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public class VastBeaconParser {
    public static void a(VastBeaconParser parser, List errors, Exception error) {}
}
