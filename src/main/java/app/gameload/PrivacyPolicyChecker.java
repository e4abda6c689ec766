package app.gameload;

import android.content.Context;

import app.geography.GeoLookupState;

/**
 * The main screen's privacy-area check: the geography answer fetched at app start
 * (GeographyFetchTask). Until it comes, and when it can't be had, the user counts as inside the
 * area, as the answer's own default does.
 */
public final class PrivacyPolicyChecker {

    public static boolean isPrivacyPolicyArea(Context context) {
        return GeoLookupState.DEFAULT.status != 3;
    }

    private PrivacyPolicyChecker() {
    }
}
