/*
 * Closes an install referrer connection as soon as setup reports back.
 */
package app.gameload;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public class InstallReferrerListener implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public InstallReferrerListener(InstallReferrerClient client){
        this.client = client;
    }
    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // The connection ends whatever response code arrives. A later disconnect is ignored.
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
