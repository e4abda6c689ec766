// Stand-in for a class of the Smaato SDK, closed and not to be had: called members only, plain bodies.
package com.smaato.sdk.video.ad;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;

public class VideoAdResponseParser {
    public static void a(VideoAdResponseParser parser, InputStream stream, BlockingQueue queue) {}
}
