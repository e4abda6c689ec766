/*
 * Abstract activity that gives its subclasses shared start-up and tear-down. On creation it either
 * restarts the app when the system restores it from saved state, or runs common setup: a tracker
 * flag, delayed runnables on the application's main handler, registration of the application
 * instance, immersive full-screen flags, and then the subclass's layout, view binding and
 * initViews. Subclasses supply the layout through getLayoutResId and add Rx subscriptions to
 * disposables. onDestroy disposes those subscriptions and unbinds the views. The full-screen flags
 * are applied again whenever window focus changes.
 */
package com.minovex.game.mobile.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.appevents.j_2;
import com.minovex.game.mobile.JPApplication;
import com.minovex.game.mobile.func.MainActivity;
import com.safedk.android.utils.Logger;

import g1.MraidActionListenerImpl;
import app.fragment.PageTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

public abstract class JPBaseActivity extends AppCompatActivity {

    /**
     * Set only when a layout was inflated, and onDestroy unbinds it under the same condition.
     */
    public Unbinder unbinder;

    /**
     * Zero means the subclass supplies no layout. onCreate then skips inflation, binding and
     * initViews, and onDestroy skips unbinding.
     */
    public int layoutResId = 0;

    /**
     * Subscriptions added by subclasses. In onDestroy every non-null entry that is still active is
     * disposed, and the list is then cleared. Null entries are tolerated.
     */
    public List<Disposable> disposables = new ArrayList<>();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // restored from saved state: relaunch MainActivity and exit the process
            try {
                Intent intent = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK discards the existing back stack, so
                // MainActivity becomes the only activity of the new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivitySafely(this, intent);

                // The process is ended right after the start request, so none of the restored
                // state is used. Runtime.exit follows as a second way to stop, and the return ends
                // onCreate if execution continues.
                android.os.Process.killProcess(android.os.Process.myPid());
                Runtime.getRuntime().exit(0);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only a state of -1 is changed to 1; any other value is left untouched.
        if (PageTracker.getInstance().state == -1) {
            Objects.requireNonNull(PageTracker.getInstance());
            PageTracker.getInstance().state = 1;
        }

        // MainActivity and all other activities post different runnables to the application's main
        // handler, each delayed by 650 ms. MainActivity also posts a runnable to its decor view,
        // which runs once the view is attached, and it swallows any exception from that step.
        if (this instanceof MainActivity) {
            JPApplication.mainHandler.postDelayed(j_2.k, 650);

            try {
                Window window = getWindow();
                final View decorView = window.getDecorView();
                decorView.post(MraidActionListenerImpl.INSTANCE);
            } catch (Exception e) {
            }

        } else {
            JPApplication.mainHandler.postDelayed(com.facebook.appevents.b_2.j, 650);
        }

        // Registers the running Application as the JPApplication instance when none is set yet. An
        // Application of another type leaves it unset.
        if (JPApplication.getInstance() == null) {
            Application application = this.getApplication();
            if (application instanceof JPApplication) {
                JPApplication.initInstance((JPApplication) application);
            }
        }

        // Hides the status and navigation bars in sticky immersive mode and lets the layout extend
        // under them. The LAYOUT_ flags keep the content from resizing when the bars reappear.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        layoutResId = getLayoutResId();

        // setContentView must run before ButterKnife binds against the decor view, so that the
        // views exist. initViews runs last, so subclasses see their bound fields.
        if (layoutResId != 0) {
            setContentView(layoutResId);
            unbinder = ButterKnife.bind(this, getWindow().getDecorView());
            initViews(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!disposables.isEmpty()) {
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
        // Mirrors onCreate: unbinder stays null when the layout id is zero, so unbinding happens
        // only after a layout was bound.
        if (layoutResId != 0 && unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the same flags as onCreate on every focus change, which restores full-screen
        // after the window regains focus.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Starts the given activity after logging a fixed debug message. A null intent is silently
     * ignored, while a null activity would throw a NullPointerException.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Layout to inflate in onCreate, or 0 for none.
     */
    @LayoutRes
    public abstract int getLayoutResId();

    /**
     * Called once from onCreate, after the layout is set and the views are bound. It is not called
     * when getLayoutResId returns 0. The bundle is non-null only if the restart path above failed.
     */
    public abstract void initViews(Bundle savedInstanceState);

}
