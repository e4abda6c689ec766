/*
 * Accepts the files whose whole name is "cpu" followed by digits, for counting CPU cores.
 */
package util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/** The CPU core entries of /sys/devices/system/cpu (cpu0, cpu1, ...). */
public final class CpuFileFilter implements FileFilter {
    public static final CpuFileFilter instance = new CpuFileFilter();
    private static final Pattern CORE = Pattern.compile("cpu[0-9]+");

    @Override
    public boolean accept(File file) {
        // matches() needs the entire name to fit: "cpu0" and "cpu12" pass, while "cpufreq" and
        // "cpu" fail.
        return CORE.matcher(file.getName()).matches();
    }
}
