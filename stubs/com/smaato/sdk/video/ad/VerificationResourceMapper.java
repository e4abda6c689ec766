// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.ad;

import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import java.util.HashMap;

public class VerificationResourceMapper {
    public static void a(HashMap map, Verification verification, JavaScriptResource resource) {}
}
