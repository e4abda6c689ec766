/*
 * Holds the SDK's settings as public mutable fields. A caller creates an AdsConfig.Builder with
 * the Application, assigns its public fields, then passes it to the AdsConfig constructor, which
 * copies them over. AdsMixer.init then reads application, debug, adEventListener and installTime
 * from the result.
 */
package app.adsdk;

import android.app.Application;

import java.util.Map;

import app.analytics3.EventTracker;

/**
 * 管理SDK的配置信息
 */
public class AdsConfig {

    public boolean enabled;

    /**
     * 上下文
     */
    public Application application;

    public String channel;
    public String appKey;
    public String appSecret;

    public long sessionTimeout;
    public String name;
    public String region;

    public String userId;

    public String userGroup;
    public String bundleId;
    public String buildType;
    public String platform;
    public String extraInfo;
    public int versionCode;
    public String privacyUrl;

    public double ratio;
    public int timeout;

    /**
     * AdsMixer.init hands this tracker to AnalyticsLogger and to InitTask. InitTask sets the
     * adAbTestTag event property on it only when it is non-null.
     */
    public EventTracker adEventListener;

    /**
     * What the remote ad config request and the ad events send: server, device, app and
     * attribution.
     */
    public boolean debug;
    public String baseUrl;
    public String androidId;
    public String appVersion;
    public String regionCode;
    public String adTestGroupId;
    /**
     * AdsMixer.init copies this into ConfigRepository.firstOpenTime before the local config is
     * parsed.
     */
    public long installTime;
    public String mediaSource;
    public String campaignId;
    public String afStatus;
    public String deviceId;
    public String advertisingId;
    public double ram;
    public double osVersion;

    /**
     * Copies field by field and keeps the builder's references. The debug field and those after it
     * are not assigned here, so they hold false, null or 0 until they are set directly.
     */
    public AdsConfig(Builder builder) {
        this.application = builder.application;
        this.enabled = builder.testMode;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.channel = builder.region;
        this.region = builder.userId;
        this.userId = builder.privacyUrl;
        this.userGroup = builder.bundleId;
        this.privacyUrl = builder.buildType;
        this.sessionTimeout = builder.sessionTimeout;
        this.bundleId = builder.platform;
        this.versionCode = builder.versionCode;
        this.buildType = builder.channel;
        this.platform = builder.extraInfo;
        this.extraInfo = builder.adEventTag;
        this.adEventListener = builder.adEventListener;
        this.name = builder.name;
        this.ratio = builder.timeout;
        this.timeout = builder.ratio;
        
    }

    /**
     * Has no build step: its public fields are set directly, and the filled builder is handed to
     * new AdsConfig(builder).
     */
    public static class Builder {

        public Application application;
        public boolean testMode;
        public String appKey;
        public String appSecret;
        public String channel;
        public String region;
        public String userId;
        public String userGroup;

        public long sessionTimeout;
        public String adEventTag;
        public String platform;
        public String bundleId;
        public String buildType;

        public String name;
        public boolean debugEnabled;

        public String extraInfo;
        public Map<String, Integer> placementMap;
        public int versionCode;
        public String privacyUrl;

        public EventTracker adEventListener;
        public double timeout;
        public int ratio;

        /**
         * The Application is the only value required up front; every other field starts at its
         * Java default.
         */
        public Builder(Application application) {
            this.application = application;
        }
    }

}
