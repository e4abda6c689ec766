// Stand-in for a class of the Facebook SDK (its instrument report, a piece the shrinker renamed), closed and not to be had: called members only, plain bodies.
package anr.report;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class AnrReport implements Comparable<AnrReport> {
    public static final class Companion {
        public AnrReport fromFile(File file) {
            try {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                return new AnrReport(json.optString("reason", null), json.optString("callstack", null), json.optLong("timestamp"));
            } catch (Exception e) {
                return new AnrReport(null, null, 0L);
            }
        }
    }

    public static final Companion Companion = new Companion();

    public final String reason;
    public final String callstack;
    public final long timestamp;

    public AnrReport(String reason, String callstack, Object marker) {
        this(reason, callstack, System.currentTimeMillis() / 1000);
    }

    public AnrReport(String reason, String callstack, long timestamp) {
        this.reason = reason;
        this.callstack = callstack;
        this.timestamp = timestamp;
    }

    public boolean isValid() {
        return reason != null && callstack != null && timestamp > 0;
    }

    public void save() {
        File dir = ReportStorage.getReportDir();
        if (dir == null || !isValid()) return;
        try (FileWriter out = new FileWriter(new File(dir, "anr_log_" + timestamp + ".json"))) {
            out.write(new JSONObject().put("reason", reason).put("callstack", callstack).put("timestamp", timestamp).toString());
        } catch (Exception e) {
            // a report that can't be written is dropped
        }
    }

    public int compareTo(AnrReport other) {
        return Long.compare(other.timestamp, timestamp);
    }

    public String toString() {
        return "{\"reason\":" + JSONObject.quote(reason) + ",\"callstack\":" + JSONObject.quote(callstack) + ",\"timestamp\":" + timestamp + "}";
    }
}
