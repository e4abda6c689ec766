/*
 * Returns at once when c0_2.A() is true. Otherwise it reads report files from ReportStorage's
 * directory and parses each with AnrReport.fromFile. It keeps the valid reports, sorts them with
 * m_2.f and hands them to ReportStorage.sendReports with a ReportSendCallback.
 */
package anr;

import anr.callback.ReportSendCallback;

import anr.report.AnrReport;
import anr.report.ReportFileFilter;
import anr.report.ReportStorage;

import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.applovin.exoplayer2.j.m_2;
import com.facebook.internal.c0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

/**
 * Reads saved ANR reports, keeps the valid ones and uploads at most five of the list returned by
 * sortedWith.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnrReportSender {

    public static final AtomicBoolean sending = new AtomicBoolean(false);
    public static final AnrReportSender INSTANCE = new AnrReportSender();

    @VisibleForTesting
    public static final void sendAnrReports() {
        if (c0_2.A()) {
            return;
        }
        List<AnrReport> transformedReports = new ArrayList<>();
        File reportDir = ReportStorage.getReportDir();
        File[] reports;
        // A missing directory or a failed listing both become an empty array, so the pass still
        // runs and sends an empty JSON array.
        if (reportDir == null) {
            reports = new File[0];
        } else {
            reports = reportDir.listFiles(ReportFileFilter.INSTANCE);
            if (reports == null) {
                reports = new File[0];
            }
        }
        for (File file : reports) {
            transformedReports.add(AnrReport.Companion.fromFile(file));
        }
        List<AnrReport> validReports = new ArrayList<>();
        for (AnrReport report : transformedReports) {
            if (report.isValid()) {
                validReports.add(report);
            }
        }
        List<?> sortedReports =
                CollectionsKt.sortedWith(validReports, m_2.f);
        JSONArray jsonReports = new JSONArray();

        // With eight valid reports only sorted positions 0 to 4 are put; with two, both are.
        for (int i = 0; i < Math.min(sortedReports.size(), 5); i++) {
            jsonReports.put(sortedReports.get(i));
        }
        // The callback gets the whole sorted list, not just the reports placed in the payload.
        ReportStorage.sendReports("anr_reports", jsonReports, new ReportSendCallback(sortedReports));
    }
}
