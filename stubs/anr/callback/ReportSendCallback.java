// Stand-in for a class of the Facebook SDK (its report upload callback, a piece the shrinker renamed), closed and not to be had: called members only, plain bodies.
package anr.callback;

import java.util.List;

public class ReportSendCallback {
    public final List<?> reports;

    public ReportSendCallback(List<?> reports) {
        this.reports = reports;
    }
}
