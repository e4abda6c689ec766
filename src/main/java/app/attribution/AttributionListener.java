/*
 * Handles a map of install-attribution fields: it hands the map to the conversion-data task, then
 * records selected fields in MMKV under three independent rules. The first media_source save
 * happens only once. If an ad config is already loaded, that save also copies media_source,
 * campaign_id and af_status into the config and queues a remote-config refresh. af_status is
 * mirrored under AF_STATUS whenever it changes, and adset and campaign ids are captured once
 * behind the campaign_init flag.
 */
package app.attribution;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.Objects;

import app.adsdk.ActionRunnable;
import app.adsdk.AdsConfig;
import app.adsdk.AdsManager;
import app.adsdk.SilentRemoteConfigListener;
import app.analytics3.TaskDispatcher;
import app.log.Logger2;
import app.logging.LogUtil;
import app.report.ConversionDataHandler;
import app.task.ConversionDataTask;
import app.timer.TaskRunner;
import lifecycle.AppLifecycleState;

public class AttributionListener {

    public AttributionListener(String channelCampaignStorageUrl) {
    }

    public void configure(Map<String, String> data) {
        ConversionDataHandler handler = ConversionDataHandler.Holder.INSTANCE;
        Objects.requireNonNull(handler);
        TaskRunner.run(new ConversionDataTask(handler, data));
        LogUtil.log(Log.VERBOSE, "okhttp", "onConversionDataSuccess");
        String media = MMKV.defaultMMKV().decodeString("media_source");
        //只在尚未保存 media_source 时执行
        if (TextUtils.isEmpty(media)) {
            String mediaSource = data.get("media_source");
            // An empty or missing media_source is stored as the literal string "null", which is
            // non-empty, so this block never runs again.
            if (TextUtils.isEmpty(mediaSource)) {
                mediaSource = "null";
            }
            MMKV.defaultMMKV().encode("media_source", mediaSource);
            MMKV.defaultMMKV().encode("campaign_id", data.get("campaign_id"));
            MMKV.defaultMMKV().encode("af_status", data.get("af_status"));

            String campaignId = data.get("campaign_id");
            String afStatus = data.get("af_status");
            AdsManager adsManager = AdsManager.Holder.INSTANCE;
            Objects.requireNonNull(adsManager);
            // Only a config that is already loaded is updated; with none, the values stay in MMKV
            // alone.
            if (AppLifecycleState.getInstance().sdk != null) {
                if (TextUtils.isEmpty(mediaSource)) {
                    mediaSource = "unknown";
                }
                if (TextUtils.isEmpty(campaignId)) {
                    campaignId = "unknown";
                }
                if (TextUtils.isEmpty(afStatus)) {
                    afStatus = "unknown";
                }
                AppLifecycleState lifecycleState = AppLifecycleState.getInstance();
                SilentRemoteConfigListener listener = new SilentRemoteConfigListener(adsManager);
                Objects.requireNonNull(lifecycleState.sdk);
                //先检查是否已经拉取过config，如果拉取过则进行修改
                AdsConfig config = lifecycleState.sdk;
                String oldBuildType = config.buildType;
                String oldChannel = config.channel;
                String oldRegion = config.region;
                // buildType takes media_source, channel takes campaign_id and region takes
                // af_status. Example: config channel "c1", buildType "fb", region "Organic"
                // against data "fb", "c2", "Organic" differs in channel only, so all three fields
                // are overwritten and a refresh is queued.
                if (!TextUtils.equals(oldChannel, campaignId) || !TextUtils.equals(oldBuildType, mediaSource) || !TextUtils.equals(oldRegion, afStatus)) {
                    AdsConfig sdkConfig = lifecycleState.sdk;
                    sdkConfig.buildType = mediaSource;
                    sdkConfig.channel = campaignId;
                    sdkConfig.region = afStatus;
                    // The refresh runs once the task_key_get_remote_config task is available,
                    // using the config just changed in place.
                    TaskDispatcher.getInstance().whenAvailable("task_key_get_remote_config", new ActionRunnable(lifecycleState, listener));
                } else {
                    Logger2.log("AdConfigManager", "campaignId、mediaSource、afStatus not change, do not update adConfig");
                }
            }
        }

        String afStatus = data.get("af_status");

        // A missing af_status leaves AF_STATUS untouched, and an equal stored value skips the
        // write.
        if (afStatus != null) {
            String mAfStatus = MMKV.defaultMMKV().decodeString("AF_STATUS", "");
            if (!mAfStatus.equals(afStatus)) {
                MMKV.defaultMMKV().encode("AF_STATUS", afStatus);
            }
        }

        boolean isInit = MMKV.defaultMMKV().decodeBool("campaign_init", false);
        if (!isInit) {
            String campaignId = data.get("campaign_id");
            String adSetId = data.get("adset_id");
            if (!TextUtils.isEmpty(adSetId) || !TextUtils.isEmpty(campaignId)) {
                if (!TextUtils.isEmpty(adSetId)) {
                    MMKV.defaultMMKV().encode("adset", adSetId);
                }
                if (!TextUtils.isEmpty(campaignId)) {
                    MMKV.defaultMMKV().encode("campaign", campaignId);
                }
            }
            // The flag is set even when neither id was present, so this capture happens on the
            // first call only.
            MMKV.defaultMMKV().encode("campaign_init", true);
        }
    }
}
