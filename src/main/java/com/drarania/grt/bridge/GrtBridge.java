package com.drarania.grt.bridge;

import app.bridge.ImpressionData;

/** The GRT revenue SDK's side of the ad-revenue bridge: it takes each impression's data. */
public class GrtBridge {
    public interface ImpressionHandler {
        void onImpression(ImpressionData data);
    }
}
