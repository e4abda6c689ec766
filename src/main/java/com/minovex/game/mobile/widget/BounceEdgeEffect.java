/*
 * Edge effect that bounces a RecyclerView sideways instead of painting a glow. Pulls shift the
 * list's translationX by a share of its width, while a fling absorbed at the edge or a release
 * away from rest starts a spring that returns translationX to 0. translationAnim holds the latest
 * spring; a new pull cancels it, and isFinished is true whenever no spring is running.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.RecyclerView;

public final class BounceEdgeEffect extends EdgeEffect {
    private SpringAnimation translationAnim;
    public final int direction;
    public final RecyclerView recyclerView;

    public BounceEdgeEffect(int direction, RecyclerView recyclerView, Context context) {
        super(context);
        this.direction = direction;
        this.recyclerView = recyclerView;
    }

    private final SpringAnimation createAnim() {
        // Spring with damping ratio 1 (critically damped) toward translation 0 at stiffness 200,
        // so the list settles back without overshoot.
        return (new SpringAnimation(this.recyclerView, DynamicAnimation.TRANSLATION_X)).setSpring((new SpringForce()).setFinalPosition(0.0F).setDampingRatio(1.0F).setStiffness(200.0F));
    }

    private final void handlePull(float deltaDistance) {
        // Direction 2 is the right edge, which moves the list the opposite way
        int sign = this.direction == 2 ? -1 : 1;
        RecyclerView view = this.recyclerView;
        // Example: a 1000 px wide list pulled by 0.05 moves 50 px right, or 50 px left at
        // direction 2.
        view.setTranslationX(view.getTranslationX() + (float) (view.getWidth() * sign) * deltaDistance * 1.0F);
        SpringAnimation anim = this.translationAnim;
        if (anim != null) {
            // Stops a running spring so the finger, not the spring, drives translation.
            anim.cancel();
        }

    }

    public boolean draw(Canvas canvas) {
        // Does not call super, so nothing is painted, and false means this effect requests no
        // further frame.
        return false;
    }

    public final SpringAnimation getTranslationAnim() {
        return this.translationAnim;
    }

    public boolean isFinished() {
        SpringAnimation anim = this.translationAnim;
        return anim == null || !anim.isRunning();
    }

    public void onAbsorb(int velocity) {
        super.onAbsorb(velocity);
        int signedVelocity = this.direction == 2 ? -1 : 1;
        signedVelocity *= velocity;
        SpringAnimation previousAnim = this.translationAnim;
        if (previousAnim != null) {
            previousAnim.cancel();
        }

        // The new spring starts from the current translation with the signed fling velocity.
        this.translationAnim = this.createAnim().setStartVelocity((float) signedVelocity * 1.0F);
        SpringAnimation newAnim = this.translationAnim;
        if (newAnim != null) {
            newAnim.start();
        }

    }

    public void onPull(float deltaDistance) {
        super.onPull(deltaDistance);
        this.handlePull(deltaDistance);
    }

    public void onPull(float deltaDistance, float displacement) {
        super.onPull(deltaDistance, displacement);
        this.handlePull(deltaDistance);
    }

    public void onRelease() {
        super.onRelease();
        boolean atRest;
        if (this.recyclerView.getTranslationX() == 0.0F) {
            atRest = true;
        } else {
            atRest = false;
        }

        // Starts a spring only when the list is displaced; at translation 0 the previous spring
        // reference is kept.
        if (!atRest) {
            SpringAnimation anim = this.createAnim();
            if (anim != null) {
                anim.start();
            }

            this.translationAnim = anim;
        }

    }

    public final void setTranslationAnim(SpringAnimation translationAnim) {
        this.translationAnim = translationAnim;
    }
}
