// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Creative;
import java.util.List;

public class CreativeParser {
    public static void c(RegistryXmlParser parser, Creative.Builder builder, List errors, String name) {}
}
