/*
 * Edge-effect factory that gives each RecyclerView edge a BounceEdgeEffect, built with that edge's
 * direction, the list itself and the list's context.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class BounceEdgeEffectFactoryHorizontal extends RecyclerView.EdgeEffectFactory {
    @Override
    public EdgeEffect createEdgeEffect(RecyclerView recyclerView, int direction) {
        Context context = recyclerView.getContext();
        return new BounceEdgeEffect(direction, recyclerView, context);
    }
}
