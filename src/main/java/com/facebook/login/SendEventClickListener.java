package com.facebook.login;

import android.view.View;

import com.drarania.analyze.inner.debug.InnerEventDebugActivity;

import app.analytics.Analytics;
import app.analytics.event.AnalyticsEvent;

/** The analytics debug screen's send button: the typed name goes out as an event. */
public final class SendEventClickListener implements View.OnClickListener {

    public final InnerEventDebugActivity activity;

    public SendEventClickListener(InnerEventDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(new AnalyticsEvent(activity.eventEditText.getText().toString()));
    }
}
