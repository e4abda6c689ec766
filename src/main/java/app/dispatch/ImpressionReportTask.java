package app.dispatch;

import com.drarania.grt.bridge.GrtBridge;

import app.bridge.ImpressionData;

/** Hands one impression to the GRT side, on the thread that runs it. */
public class ImpressionReportTask implements Runnable {
    public final GrtBridge.ImpressionHandler handler;
    public final ImpressionData data;

    public ImpressionReportTask(GrtBridge.ImpressionHandler handler, ImpressionData data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        handler.onImpression(data);
    }
}
