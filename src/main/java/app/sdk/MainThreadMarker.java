package app.sdk;

import androidx.annotation.MainThread;

/**
 * describe : 主线程标记
 */
@MainThread
public interface MainThreadMarker {
}
