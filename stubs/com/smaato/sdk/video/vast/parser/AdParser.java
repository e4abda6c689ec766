// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Ad;
import java.util.List;

public class AdParser {
    public static void a(RegistryXmlParser parser, Ad.Builder builder, List errors, String name) {}
    public static void b(ParseError error) {}
}
