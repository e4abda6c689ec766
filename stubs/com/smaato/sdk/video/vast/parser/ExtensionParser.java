// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Extension;
import java.util.List;

public class ExtensionParser {
    public static void a(RegistryXmlParser parser, Extension.Builder builder, List errors, String name) {}
}
