// Stand-in for a class of the IAB Open Measurement SDK (Smaato build), closed and not to be had: called members only, plain bodies.
package com.iab.omid.library.smaato.processor;

import android.view.View;
import org.json.JSONObject;

public interface ViewVisitor {
    void visit(View view, ViewTreeTraverser traverser, JSONObject state, boolean obstructed);
}
