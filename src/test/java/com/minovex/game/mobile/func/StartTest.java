/*
 * Robolectric tests of the app's start that build MainActivity and call runSplash, which moves the
 * main looper until a MainFragment is attached and no SplashFragment is. The welcome-dialog tests
 * first let the start's own geography lookup leave status 1. They then set
 * GeoLookupState.DEFAULT.status to 2 or 3 before building the activity, which chooses whether the
 * dialog shows. Results are read from MMKV flags, the fragment's views and ShadowDialog's latest
 * dialog.
 */
package com.minovex.game.mobile.func;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.minovex.game.mobile.JPApplication;
import com.oakever.pad.jigsaw.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.OnStandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.geography.GeoLookupState;
import app.main.MainFragment;
import app.splash.SplashFragment;

/**
 * The app's start, as Android runs it: the manifest's Application, then the launcher activity
 * created, started and resumed; the splash plays and seeds the database, then the main screen
 * shows. Also the README's start command, which leaves a picture of the screen in
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends OnStandInServer {

    @Test
    public void theSplashHandsOverToTheMainScreenWithItsThreeTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof JPApplication);
        MainFragment main = runSplash(activity);

        // The default is true, so false means the splash wrote the flag.
        assertFalse(MMKV.defaultMMKV().decodeBool("INIT_DB", true));
        TabLayout tabs = main.requireView().findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        int[] names = {R.string.gallery, R.string.packs, R.string.my_works};
        for (int i = 0; i < 3; i++) {
            TextView label = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv);
            assertEquals(activity.getString(names[i]), label.getText().toString());
        }
        assertEquals(0f, main.requireView().findViewById(R.id.bottom_tab).getTranslationY(), 0f);
        assertEquals(View.GONE, activity.findViewById(R.id.main_cover).getVisibility());

        View decor = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly the bitmap's size, so the drawing
        // fills the 1080 by 2280 picture.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2280);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so the directory must exist or
        // this throws.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        tabs.getTabAt(1).select();
        // Idling lets the tab selection reach the pager before its page is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) main.requireView().findViewById(R.id.view_pager)).getCurrentItem());

        // Back on the main screen finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void insideThePrivacyAreaTheWelcomeDialogShowsUntilAgreed() throws Exception {
        awaitTheStartLookup();
        // Status 2 takes the path that shows the welcome dialog; it is set after the lookup ends
        // and before the activity is built.
        GeoLookupState.DEFAULT.status = 2;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runSplash(activity);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.welcome),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // Clicking common_btn1 closes the dialog and stores KEY_GDPR_AGREE.
        dialog.findViewById(R.id.common_btn1).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(MMKV.defaultMMKV().getBoolean("KEY_GDPR_AGREE", false));

        // Once agreed, the next start shows it no more.
        runSplash(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The latest dialog is still the same one, so the second start opened no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void outsideThePrivacyAreaTheWelcomeDialogIsSkipped() throws Exception {
        awaitTheStartLookup();
        GeoLookupState.DEFAULT.status = 3;
        runSplash(Robolectric.buildActivity(MainActivity.class).setup().get());

        // No dialog was shown at all, so the latest dialog is null; the gdpr flag is set while the
        // agreement flag stays unset.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MMKV.defaultMMKV().getBoolean("gdpr", false));
        assertFalse(MMKV.defaultMMKV().getBoolean("KEY_GDPR_AGREE", false));
    }

    /** Plays the splash on the main looper until the main screen shows alone. */
    static MainFragment runSplash(MainActivity activity) throws InterruptedException {
        // Runs up to 300 rounds of 100 ms of looper time each, about 30 s in all, before giving up
        // with the error below.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            MainFragment main = null;
            boolean splash = false;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Any splash fragment still attached defers the handover, even once a main
                // fragment is present.
                splash |= fragment instanceof SplashFragment;
                if (fragment instanceof MainFragment) {
                    main = (MainFragment) fragment;
                }
            }
            if (main != null && !splash) {
                // Three more seconds of looper time let the main screen's delayed work run before
                // its views are checked.
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                return main;
            }
            // Lottie reads the splash animation on its own thread.
            Thread.sleep(10);
        }
        throw new AssertionError("the splash never handed over to the main screen");
    }

    /** The app start's own geography lookup ends first, so it can't overwrite the test's area. */
    static void awaitTheStartLookup() throws InterruptedException {
        // Waits at most 100 rounds of 50 ms of real time, and stops at once when the status is no
        // longer 1.
        for (int i = 0; i < 100 && GeoLookupState.DEFAULT.status == 1; i++) {
            Thread.sleep(50);
        }
    }
}
