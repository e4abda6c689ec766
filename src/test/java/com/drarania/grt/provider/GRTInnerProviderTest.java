package com.drarania.grt.provider;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.minovex.game.mobile.JPApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.support.ListenerRegistry;

/** Android creates the manifest's providers before Application.onCreate: the GRT SDK starts first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GRTInnerProviderTest.App.class)
public class GRTInnerProviderTest {
    /** The app, noting what the GRT SDK holds when its onCreate begins. */
    public static class App extends JPApplication {
        static Application grtApplicationAtCreate;

        @Override
        public void onCreate() {
            grtApplicationAtCreate = ListenerRegistry.InstanceHolder.instance.application;
            super.onCreate();
        }
    }

    @Test
    public void theProviderStartsTheGrtSdkBeforeTheApplication() {
        assertSame(RuntimeEnvironment.getApplication(), App.grtApplicationAtCreate);
    }
}
