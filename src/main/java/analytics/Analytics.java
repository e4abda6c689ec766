package analytics;

import info.AppInfo;
import sdk.SdkHolder;

/** The analytics SDK's facade. */
public final class Analytics {

    /** The user's learnings id, "unset" until the SDK knows it. */
    public static String getLearningsId() {
        AppInfo info = SdkHolder.Holder.instance.appInfo;
        return info == null ? "unset" : info.learningsId;
    }

    private Analytics() {
    }
}
