// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Verification;
import java.util.List;

public class VerificationParser {
    public static void c(Verification.Builder builder, List errors, ParseResult result) {}
    public static void d(List verifications, List errors, ParseResult result) {}
}
