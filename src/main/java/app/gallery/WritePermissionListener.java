/*
 * Receives the result of the storage write permission check started by
 * ImageShare.saveOrRequestPermission. On denial it shows a snackbar with the rationale text, plus
 * an action button when both a label and a listener are set. On grant it finishes the deferred
 * save by calling ImageShare.saveImage. The nested Builder only collects values, which the caller
 * then passes to the constructor.
 */
package app.gallery;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.internal.a_2;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public class WritePermissionListener extends BasePermissionListener {
    public final View anchor;
    public final String message;
    public final String actionLabel;
    public final View.OnClickListener actionListener;
    public final Snackbar.Callback callback;
    public final int duration;
    public final PendingAction pending;

    public interface PendingAction {}

    public WritePermissionListener(View anchor, String message, String actionLabel,
                           View.OnClickListener actionListener, Snackbar.Callback callback, int duration, PendingAction pending) {
        this.anchor = anchor;
        this.message = message;
        this.actionLabel = actionLabel;
        this.actionListener = actionListener;
        // The passed callback, if any, is attached to the snackbar on denial.
        this.callback = callback;
        this.duration = duration;
        this.pending = pending;
    }

    @Override public void onPermissionDenied(PermissionDeniedResponse response) {
        super.onPermissionDenied(response);
        // The stored duration goes to Snackbar.make unchanged, so the caller's value decides how
        // long the message stays.
        Snackbar snackbar = Snackbar.make(anchor, message, duration);
        // The action is added only when both label and listener are present; either one alone is
        // ignored.
        if (actionLabel != null && actionListener != null) {
            snackbar.setAction(actionLabel, actionListener);
        }
        if (callback != null) {
            snackbar.setCallback(callback);
        }
        snackbar.show();
    }

    @Override public void onPermissionGranted(PermissionGrantedResponse response) {
        super.onPermissionGranted(response);
        // With no pending action, a grant does nothing further.
        if (pending != null) {
            // The pending action must be an a_2 whose d_3 field holds an Activity and whose e
            // field holds a Bitmap, as ImageShare builds it; anything else fails these casts with
            // ClassCastException.
            a_2 action = (a_2) pending;
            Activity context = (Activity) action.d_3;
            Bitmap bitmap = (Bitmap) action.e;
            ImageShare.saveImage(context, bitmap);
        }
    }

    public static class Builder {
        public final View anchor;
        public final String message;
        public String actionLabel;
        public View.OnClickListener actionListener;
        public PendingAction pending;

        public Builder(View anchor, String message) {
            this.anchor = anchor;
            this.message = message;
        }
    }
}
