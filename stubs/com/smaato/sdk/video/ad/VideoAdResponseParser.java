package com.smaato.sdk.video.ad;

import java.io.InputStream;
import java.util.concurrent.BlockingQueue;

/** Stand-in for the Smaato SDK (a closed ad SDK that can't be had): the video ad response parser's task body; no video ad is fetched. */
public class VideoAdResponseParser {
    public static void a(VideoAdResponseParser parser, InputStream input, BlockingQueue<?> results) {
    }
}
