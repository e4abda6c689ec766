/*
 * When run, has the monitor evaluate a pmMonitor.broadcast call naming the event, with the result
 * going to a BroadcastCallback.
 */
package app.monitor;

import com.pubmatic.sdk.monitor.e_2;

public class MonitorBroadcastTask implements Runnable {
    public final e_2 monitor;
    public final String eventName;
    public MonitorBroadcastTask(e_2 monitor, String eventName) {
        this.monitor = monitor;
        this.eventName = eventName;
    }
    public void run() {
        // The name is inserted inside single quotes as is; e.g. eventName load gives
        // pmMonitor.broadcast('load').
        this.monitor.evaluateJavascript(String.format("pmMonitor.broadcast('%s')", this.eventName), new BroadcastCallback());
    }
}
