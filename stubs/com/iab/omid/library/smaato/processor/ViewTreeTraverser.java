// Stand-in for a class of the IAB Open Measurement SDK (Smaato build), closed and not to be had: called members only, plain bodies.
package com.iab.omid.library.smaato.processor;

import android.view.View;
import org.json.JSONObject;

public interface ViewTreeTraverser {
    JSONObject getViewBounds(View view);

    void traverse(View view, JSONObject state, ViewVisitor visitor, boolean byZ, boolean obstructed);
}
