// Stand-in for a class of the Facebook SDK (its report storage, a piece the shrinker renamed; no report is sent anywhere), closed and not to be had: called members only, plain bodies.
package anr.report;

import java.io.File;

import org.json.JSONArray;

import anr.callback.ReportSendCallback;

public class ReportStorage {
    public static File reportDir;

    public static File getReportDir() {
        return reportDir;
    }

    public static void sendReports(String key, JSONArray reports, ReportSendCallback callback) {
    }
}
