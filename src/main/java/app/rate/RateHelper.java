/*
 * Sends the user to this app's store listing. It first tries a market: link, which a store app can
 * open, and if no app takes it (ActivityNotFoundException) it opens the same listing as a web
 * page.
 */
package app.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the app's page in the store, or in the browser where no store app takes it. */
public final class RateHelper {
    private RateHelper() {
    }

    public static void openRate(Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK is needed when the context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This call sits outside the try, so if no app handles the web link either, its
            // exception reaches the caller.
            context.startActivity(web);
        }
    }
}
