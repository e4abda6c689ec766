// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import java.util.List;

public class CompanionAdsParser {
    public static void a(RegistryXmlParser parser, List companions, List errors, String name) {}
}
