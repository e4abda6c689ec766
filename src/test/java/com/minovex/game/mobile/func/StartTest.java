package com.minovex.game.mobile.func;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.minovex.game.mobile.JPApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.base.BaseFragment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as Android runs it: the manifest's Application, then the launcher activity
 * created, started and resumed. Also the README's start command, which leaves a picture of the
 * screen in target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherStartsAndShowsItsScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getApplication() instanceof JPApplication);

        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2280);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2280, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void backClosesTheTopScreenThenFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PlainScreen screen = new PlainScreen();
        activity.showFragment(screen);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isAdded());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isAdded());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A screen on top; the tabs' screens come into the build with the screens' cycle. */
    public static class PlainScreen extends BaseFragment {
        @Override
        public int getLayoutId() {
            return com.oakever.pad.jigsaw.R.layout.fragment_library;
        }

        @Override
        public void initViews(android.os.Bundle savedInstanceState) {
        }
    }
}
