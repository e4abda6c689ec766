// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

public class CompanionParser {
    public static void h(ParseError error) {}
}
