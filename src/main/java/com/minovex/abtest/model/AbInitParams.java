/*
 * Carries the settings an app passes to AbTestManager.init: four required values fixed by the
 * constructor, and optional ones set afterwards through setters that return the same object so
 * they can be chained. checkNecessaryParams confirms the required values are present. The optional
 * fields keep their defaults until a setter runs: local result mode, no exception callback,
 * logging, debug and dyeing off, and no group id.
 */
package com.minovex.abtest.model;

import android.content.Context;
import android.text.TextUtils;

import com.minovex.abtest.AbTestManager;

/** What the app hands to AbTestManager.init. */
public class AbInitParams {
    private final Context context;
    private final String productionId;
    private final String defaultConfigFileName;
    private final AbTestManager.EventCallback eventCallback;
    private final AbTestManager.AbResultCallback abResultCallback;
    private AbTestManager.ExceptionCallback exceptionCallback;
    /**
     * Local mode unless setAbResultMode is called, so the result comes from the cache without
     * waiting for the server.
     */
    private AbResultMode abResultMode = AbResultMode.local();
    private boolean showLog;
    private boolean debug;
    private boolean dyeing;
    private String groupId;

    public AbInitParams(Context context, String productionId, String defaultConfigFileName,
                        AbTestManager.EventCallback eventCallback, AbTestManager.AbResultCallback abResultCallback) {
        this.context = context;
        this.productionId = productionId;
        this.defaultConfigFileName = defaultConfigFileName;
        this.eventCallback = eventCallback;
        this.abResultCallback = abResultCallback;
    }

    /**
     * Throws IllegalArgumentException when the context or either callback is null, or productionId
     * is null or empty; defaultConfigFileName and the optional fields are not checked here.
     */
    public void checkNecessaryParams() {
        if (context == null || TextUtils.isEmpty(productionId) || eventCallback == null || abResultCallback == null) {
            throw new IllegalArgumentException("AbInitParams needs context, productionId, eventCallback and abResultCallback");
        }
    }

    /**
     * Passing AbResultMode.remote(ms) makes init wait up to that time for the server's answer; a
     * null argument is not rejected here.
     */
    public AbInitParams setAbResultMode(AbResultMode abResultMode) {
        this.abResultMode = abResultMode;
        return this;
    }

    public AbInitParams setExceptionCallback(AbTestManager.ExceptionCallback exceptionCallback) {
        this.exceptionCallback = exceptionCallback;
        return this;
    }

    public AbInitParams setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public AbInitParams setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AbInitParams setDyeing(boolean dyeing) {
        this.dyeing = dyeing;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained; the value stays null
     * until it is set.
     */
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public Context getContext() {
        return context;
    }

    public String getProductionId() {
        return productionId;
    }

    public String getDefaultConfigFileName() {
        return defaultConfigFileName;
    }

    public AbTestManager.EventCallback getEventCallback() {
        return eventCallback;
    }

    public AbTestManager.AbResultCallback getAbResultCallback() {
        return abResultCallback;
    }

    public AbTestManager.ExceptionCallback getExceptionCallback() {
        return exceptionCallback;
    }

    public AbResultMode getAbResultMode() {
        return abResultMode;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isDyeing() {
        return dyeing;
    }
}
