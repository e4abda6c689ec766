// Stand-in for a class of the Facebook SDK (its report file filter, a piece the shrinker renamed), closed and not to be had: called members only, plain bodies.
package anr.report;

import java.io.File;
import java.io.FileFilter;

public class ReportFileFilter implements FileFilter {
    public static final ReportFileFilter INSTANCE = new ReportFileFilter();

    public boolean accept(File file) {
        return file.getName().startsWith("anr_log_");
    }
}
