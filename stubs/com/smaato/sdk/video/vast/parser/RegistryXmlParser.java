// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

public class RegistryXmlParser {
    public static void a(String name, Exception error, Consumer consumer) {}
    public static Object c(String a0) { return null; }
}
