/*
 * Shows custom centered toasts whose text comes from a string or from a string resource. Every
 * public overload ends in the three-argument show, which inflates toast_layout with the
 * application context and puts the text in toast_tv. Only showLong(int, Activity) passes an
 * activity. In that case the toast is tied to that activity and is cancelled when the activity
 * stops, while the other overloads let the toast run its full duration.
 */
package com.minovex.game.mobile.widget;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.minovex.game.mobile.JPApplication;
import com.oakever.pad.jigsaw.R;

public class IToast {
    /**
     * The string is resolved with the application's resources, not the activity's, so the activity
     * only decides when the toast is cancelled.
     */
    public static void showLong(@StringRes int resID, Activity activity) {
        String content = JPApplication.getApplicationOrFind().getResources().getString(resID);
        show(content, Toast.LENGTH_LONG, activity);
    }

    public static void showShort(@StringRes int resID) {
        String content = JPApplication.getApplicationOrFind().getResources().getString(resID);
        show(content, Toast.LENGTH_SHORT);
    }

    public static void showLong(String content) {
        show(content, Toast.LENGTH_LONG);
    }

    public static void showShort(String content) {
        show(content, Toast.LENGTH_SHORT);
    }

    private static void show(String content, int duration) {
        show(content, duration, null);
    }

    public static void showLong(@StringRes int resID) {
        String content = JPApplication.getApplicationOrFind().getResources().getString(resID);
        show(content, Toast.LENGTH_LONG);
    }

    /**
     * Each call creates a new Toast, and a Toast needs a thread with a Looper, so callers normally
     * run on the main thread.
     */
    private static void show(String content, int duration, Activity activity) {
        Application appContext = JPApplication.getApplicationOrFind();
        LayoutInflater inflate = LayoutInflater.from(appContext);
        View toastRoot = inflate.inflate(R.layout.toast_layout, null);
        TextView tv = (TextView) toastRoot.findViewById(R.id.toast_tv);
        tv.setText(content);
        // A one-element array lets the anonymous callback below reach the toast through an
        // effectively final local.
        final Toast[] toasts = {new Toast(appContext)};
        toasts[0].setGravity(Gravity.CENTER, 0, 0);
        toasts[0].setDuration(duration);
        toasts[0].setView(toastRoot);
        toasts[0].show();

        //activity 停止时取消 toast
        if (null != activity) {
            final Activity owner = activity;
            // A new callback is registered on every call that has an activity. It receives events
            // for all activities, so each handler compares against owner.
            owner.getApplication()
                 .registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                     @Override
                     public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                     }

                     @Override
                     public void onActivityStarted(Activity activity) {

                     }

                     @Override
                     public void onActivityResumed(Activity activity) {

                     }

                     @Override
                     public void onActivityPaused(Activity activity) {

                     }

                     @Override
                     public void onActivityStopped(Activity activity) {
                         if (owner == activity) {
                             toasts[0].cancel();
                         }
                     }

                     @Override
                     public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                     }

                     // Unregistering when the owner is destroyed removes this callback; until then
                     // it stays registered with the application.
                     @Override
                     public void onActivityDestroyed(Activity activity) {
                         if (owner == activity) {
                             owner.getApplication()
                                  .unregisterActivityLifecycleCallbacks(this);
                         }
                     }
                 });
        }
    }
}
