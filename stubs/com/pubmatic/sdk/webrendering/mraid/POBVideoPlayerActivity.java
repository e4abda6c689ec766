// Stand-in for a class of the PubMatic OpenWrap SDK (its video player screen), closed and not to be had: called members only, plain bodies.
package com.pubmatic.sdk.webrendering.mraid;

import android.app.Activity;

import java.util.List;

public class POBVideoPlayerActivity extends Activity {
    public static List<x_2> i;
    public boolean videoCompleted;
}
