// Stand-in for a class of the PubMatic OpenWrap SDK (its URL handler), closed and not to be had: called members only, plain bodies.
package app.timer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ClickThroughHandler {
    public interface ClickListener {
        void onLinkOpen(String url);

        void onLinkFailed(String url);
    }

    public final Context context;
    public final ClickListener listener;

    public ClickThroughHandler(Context context, ClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void open(String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            listener.onLinkOpen(url);
        } catch (ActivityNotFoundException e) {
            listener.onLinkFailed(url);
        }
    }
}
