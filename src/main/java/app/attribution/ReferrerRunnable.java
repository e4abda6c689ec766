/*
 * Builds an install-referrer client on the application context and starts its connection, passing
 * the client to InstallReferrerListener for the result.
 */
package app.attribution;

import com.android.installreferrer.api.InstallReferrerClient;
import com.minovex.game.mobile.JPApplication;

import app.gameload.InstallReferrerListener;

public class ReferrerRunnable implements Runnable {

    @Override
    public void run() {
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(JPApplication.getApplicationOrFind()).build();
        referrerClient.startConnection(new InstallReferrerListener(referrerClient));
    }
}
