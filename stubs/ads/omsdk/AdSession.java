// Stand-in for a class of the PubMatic OpenWrap SDK (its OM SDK session), closed and not to be had: called members only, plain bodies.
package ads.omsdk;

import android.content.Context;

public class AdSession {
    public final Context context;
    public final Object lock = new Object();
    public String script;

    public AdSession(Context context) {
        this.context = context;
    }
}
