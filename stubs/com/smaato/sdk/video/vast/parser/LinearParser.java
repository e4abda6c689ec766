// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Linear;
import java.util.List;

public class LinearParser {
    public static void d(RegistryXmlParser parser, Linear.Builder builder, List errors, String name) {}
}
