// Stand-in for a class of the ExploreStack IAB VAST library (its VAST player view), closed and not to be had: called members only, plain bodies.
package com.explorestack.iab.vast.activity;

import android.content.Context;
import android.widget.RelativeLayout;

import app.error.ApiError;

public class VastView extends RelativeLayout {
    public static class b0_2 {
        public boolean l;
        public int f;
    }

    public t0.l_2 x;
    public t0.d v;
    public final b0_2 w = new b0_2();

    public VastView(Context context) {
        super(context);
    }

    public static void b(VastView view) {
        view.l(view.x, view.v, ApiError.cancelled("Skipped"));
    }

    public void l(t0.l_2 listener, t0.d vast, ApiError error) {
    }

    public boolean G() {
        return v != null;
    }

    public void L() {
    }

    public void D(Object companion) {
    }

    public void R(String event) {
    }

    public void E() {
    }
}
