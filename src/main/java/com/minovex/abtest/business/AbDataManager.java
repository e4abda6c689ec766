/*
 * Builds the live A/B result at init time, keeps the on-disk caches up to date, and forwards tags
 * to the host's event callback. init loads the cached result. On a first run with the upgrade
 * flag, or when a condition field has changed, it first merges a config from assets or the local
 * cache. If nothing usable is found, it creates a fresh result from the assets config. Depending
 * on the result mode, the result is applied at once or after AbResultManager's wait. A remote
 * request is then registered with RelyTaskManager. All background disk work and the request task
 * share one single-thread executor, so they run one at a time in submit order. The other public
 * methods read the abTestData that dealResult creates, so they require init to have produced it.
 */
package com.minovex.abtest.business;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.minovex.abtest.AbEventManager;
import com.minovex.abtest.AbTestManager;
import com.minovex.abtest.model.AbFinalData;
import com.minovex.abtest.model.AbFullConfig;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbResultMode;
import com.minovex.abtest.model.AbTestData;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbTestUtil;
import com.minovex.abtest.util.IOUtil;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AbDataManager {
    private static Executor singleExecutor;
    private AbInitParams initParams;
    private Context context;
    private static final String KEY_IS_UPGRADE_4_9 = "abtest-is_upgrade_4_9";
    private AbTestData abTestData;
    /**
     * A Double holding a whole number is written as a long, e.g. 3.0 becomes 3, while 2.5 stays
     * 2.5, so whole-number parameters are not persisted with a trailing .0.
     */
    private static final Gson mGson = new GsonBuilder()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (src, typeOfSrc, context) -> {
                if (src == src.longValue()) {
                    return new JsonPrimitive(src.longValue());
                } else {
                    return new JsonPrimitive(src);
                }
            })
            .create(); //整数值的Double按整数序列化

    /**
     * Rebuilds abTestData from the final data plus the dyeing tags saved earlier, so tags dyed in
     * a previous session survive a new result. The serialized tags are written back only when they
     * differ from the saved string.
     */
    private void dealResult(AbFinalData abFinalData, boolean isRemote) {
        //把染色合并进去
        Context context = AbDataManager.this.context;
        String preDyeingTag = AbTestUtil.getStringValue(context, "abtest-dyeing_tag");
        abTestData = AbTestData.create(abFinalData, AbTestData.deserializationDyeingTag(preDyeingTag));
        String newDyeingTag = AbTestData.serializationDyeingTag(abTestData);
        if (!TextUtils.equals(preDyeingTag, newDyeingTag)) {
            //标签发生变化再进行保存
            AbTestUtil.setStringValue(context, "abtest-dyeing_tag", newDyeingTag);
        }
        // Matches getDyeingTag: with dyeing disabled, the all-tag is reported under the dyeing
        // property too.
        String dyeingTag = initParams.isDyeing() ? abTestData.getDyeingTag() : abTestData.getAllTag();
        setDyeingTag(dyeingTag);
        //设置总标签
        setAllTag(abTestData.getAllTag());
        AbEventManager.sendInitEvent(initParams, isRemote, abTestData.getDyeingTag(), abTestData.getAllTag());
    }

    public static Gson getGson() {
        return mGson;
    }

    /**
     * Lazily created single-thread executor: saveInitData, mergeConfigInBackground and each
     * AbRequestTask submitted here run one after another in submit order, so their cache reads and
     * writes never overlap each other.
     */
    public static Executor getSingleExecutor() {
        if (singleExecutor == null) {
            singleExecutor = Executors.newSingleThreadExecutor();
        }
        return singleExecutor;
    }

    public AbDataManager() {
    }

    /**
     * Always rewrites the result cache. The config file and its version code are written only when
     * the assets config was chosen, and the version code is recorded only if the config write
     * succeeded, so the stored version never names a config missing from disk.
     */
    private void saveInitData(AbFinalData abFinalData, boolean hasConfigUpgrade, String config, AbFullConfig abFullConfig) {
        IOUtil.saveAbTestDataToDisk(context, "abtestV4DiskCache", mGson.toJson(abFinalData));
        if (hasConfigUpgrade) {
            if (IOUtil.saveAbTestDataToDisk(context, "abtestV4DiskCacheConfig", config)) {
                AbTestUtil.setLongValue(context, AbRequestTask.KEY_CONFIG_VERSION_CODE, abFullConfig.getVersionCode());
            }
        }
        saveVersionMessage();
    }

    private void onInitResult(AbInitParams initParams, boolean remote, AbFinalData abFinalData) {
        dealResult(abFinalData, remote);
        initParams.getAbResultCallback().onResult(remote);
    }

    /**
     * Re-reads both caches from disk, merges the stored config into the stored result, and writes
     * it back; it stops with a log line if either cache fails to parse. It does not touch the
     * in-memory abTestData, so the new values are seen only by later reads of the disk cache, such
     * as the next init or a remote request.
     */
    private static void mergeConfigInBackground(Context context) {
        String abFullConfigString = IOUtil.loadAbTestDataFromDisk(context, "abtestV4DiskCacheConfig");

        AbFullConfig abFullConfig = AbFullConfig.getFromJson(mGson, abFullConfigString);
        if (abFullConfig == null) {
            AbTestLog.log("异常：abFullConfig 为空");
            return;
        }

        String abFinalDataString = IOUtil.loadAbTestDataFromDisk(context, "abtestV4DiskCache");
        AbFinalData abFinalData = AbFinalData.getFromJson(mGson, abFinalDataString);
        if (abFinalData == null) {
            AbTestLog.log("异常：abFinalData 为空");
            return;
        }
        abFinalData = AbFinalData.mergeFullConfigData(abFinalData, abFullConfig, context);
        String finalDataStringAfterMerge = mGson.toJson(abFinalData);
        IOUtil.saveAbTestDataToDisk(context, "abtestV4DiskCache", finalDataStringAfterMerge);
        if (AbTestLog.isShowLog()) {
            //打印日志
            AbTestLog.log("更新参数集：" + finalDataStringAfterMerge);
        }
    }

    private boolean needMergeAssetsConfig() {
        // The default -1 means the upgrade flag was never written; saveVersionMessage sets it to
        // 1, so after one successful save only a change in a condition field triggers another
        // merge.
        return AbTestUtil.getIntValue(context, KEY_IS_UPGRADE_4_9, -1) < 0 || AbTestUtil.hasConditionFieldChanged(context);
    }

    /**
     * 请求远程，更新本地和业务层
     */
    private void requestRemoteData(AbFinalData abFinalData) {
        if (initParams == null) {
            AbTestLog.log("sdk not init, stop request");
            return;
        }
        AbRequestTask task = new AbRequestTask();
        task.executeOnExecutor(getSingleExecutor(), initParams, abFinalData);
    }

    private void runRemoteRequest(AbFinalData dataFromLocal) {
        requestRemoteData(dataFromLocal);
    }

    /**
     * Records the current condition fields and the upgrade flag together, which makes
     * needMergeAssetsConfig false on the next start unless those fields change.
     */
    private void saveVersionMessage() {
        //保存config里的影响的字段
        AbTestUtil.saveConditionField(context);
        AbTestUtil.setIntValue(context, KEY_IS_UPGRADE_4_9, 1);
    }

    private void setAllTag(String tag) {
        initParams.getEventCallback().setEventProperty("abTestAllTag", tag);
    }

    private void setDyeingTag(String tag) {
        initParams.getEventCallback().setEventProperty("abTestTag", tag);
    }

    /**
     * Does nothing unless dyeing was enabled at init. After a successful dye, it updates the event
     * property and sends the dyeing event only when the key maps to a non-empty tag. It also
     * persists the full serialized tag set so dealResult can restore it later.
     */
    public void dyeingAbTest(String paramKey) {
        if (!initParams.isDyeing()) {
            AbTestLog.log("dyeing fail, dyeing of initParams is false");
            return;
        }
        boolean success = abTestData.dyeing(paramKey);
        if (success) {
            setDyeingTag(abTestData.getDyeingTag());
            String tag = abTestData.getTagFromParamsKey(paramKey);
            if (!TextUtils.isEmpty(tag)) {
                AbEventManager.sendDyeingEvent(initParams, tag, paramKey);
            }
            AbTestUtil.setStringValue(context, "abtest-dyeing_tag", AbTestData.serializationDyeingTag(abTestData));
        }
    }

    public String getAllTag() {
        return abTestData.getAllTag();
    }

    public Map<String, Object> getData() {
        return abTestData.getData();
    }

    public String getDyeingTag() {
        return initParams.isDyeing() ? abTestData.getDyeingTag() : abTestData.getAllTag();
    }

    public void init(AbInitParams initParams) {
        this.initParams = initParams;
        this.context = initParams.getContext();
        // Context is cast to Application, so initParams must supply a context whose application
        // context is an Application.
        AbResultManager.get().init((Application) context.getApplicationContext());
        //设置groupId
        String groupId = AbTestUtil.getGroupId(context);
        initParams.setGroupId(groupId);
        initParams.getEventCallback().setUserProperty("abTestGroupId", initParams.getGroupId());
        //设置country
        String country = AbTestUtil.getCountry(context);
        initParams.getEventCallback().setUserProperty("abTestCountry", country);

        AbFinalData abFinalData = null;
        try {
            if (needMergeAssetsConfig()) {
                AbTestLog.log("合并assets和本地的数据");
                //合并assets
                String localString = IOUtil.loadAbTestDataFromDisk(context, "abtestV4DiskCache");
                String localConfigString = IOUtil.loadAbTestDataFromDisk(context, "abtestV4DiskCacheConfig");
                String assestString = IOUtil.loadAbTestFromAssets(context, initParams.getDefaultConfigFileName());
                //获取各个对象
                abFinalData = AbFinalData.getFromJson(mGson, localString);
                AbFullConfig assestConfig = AbFullConfig.getFromJson(mGson, assestString);
                AbFullConfig localConfig = AbFullConfig.getFromJson(mGson, localConfigString);

                //取assets中的对象
                if (assestConfig == null) {
                    AbTestLog.log("版本升级时，预埋资源配置异常。");
                    throw new RuntimeException("预埋资源配置异常");
                }

                //使用assets的config
                boolean useAssest;
                if (localConfig == null) {
                    useAssest = true;
                } else {
                    //如果版本号比本地版本号大，则使用asset的
                    if (localConfig.getVersionCode() < assestConfig.getVersionCode()) {
                        useAssest = true;
                    } else {
                        useAssest = false;
                    }
                }
                // abFinalData here is the parsed local cache and may be null on a first run; the
                // chosen config is merged into it.
                abFinalData = AbFinalData.mergeFullConfigData(abFinalData, useAssest ? assestConfig : localConfig, context);
                // Copied into an effectively final local so the lambda can capture it, since
                // abFinalData is reassigned later.
                AbFinalData mergedData = abFinalData;
                AbDataManager.getSingleExecutor().execute(
                        () -> saveInitData(mergedData, useAssest, assestString, assestConfig));
            } else {
                String localFinalDataString = IOUtil.loadAbTestDataFromDisk(context, "abtestV4DiskCache");
                abFinalData = AbFinalData.getFromJson(mGson, localFinalDataString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AbTestManager.ExceptionCallback exceptionCallback = initParams.getExceptionCallback();
            if (exceptionCallback != null) {
                exceptionCallback.exception(e);
            }
        }

        // Reached on a first run with no cache, or when parsing or merging failed. The result is
        // built from assets and saved at once on this thread. Its version code is stored only if
        // the config parsed and the save succeeded.
        if (abFinalData == null) {
            //用assets的配置新建结果并写入本地
            String assetsString = IOUtil.loadAbTestFromAssets(initParams.getContext(), initParams.getDefaultConfigFileName());
            AbFullConfig assetsConfig = AbFullConfig.getFromJson(mGson, assetsString);
            abFinalData = AbFinalData.createFromConfigData(context, AbTestUtil.getGroupId(context), assetsConfig);
            boolean saveSuccess = IOUtil.saveAbTestDataToDisk(context, "abtestV4DiskCache", mGson.toJson(abFinalData));
            if (assetsConfig != null && saveSuccess) {
                //版本号使用assets里的
                AbTestUtil.setLongValue(context, AbRequestTask.KEY_CONFIG_VERSION_CODE, assetsConfig.getVersionCode());
            }
        }

        if (AbTestLog.isShowLog()) {
            //打印日志
            AbTestLog.log("使用的参数集:" + mGson.toJson(abFinalData));
        }

        AbResultMode abResultMode = initParams.getAbResultMode();
        // Local mode applies the cached result at once. Remote mode lets AbResultManager decide,
        // within the wait time, whether the remote result or this local one reaches onInitResult.
        if (abResultMode.isLocalMode()) {
            //本地模式,直接处理结果
            dealResult(abFinalData, false);
        } else {
            //远程模式，等待回调
            AbResultManager.get().startWaitResult(abResultMode.getWaitTime(), abFinalData,
                    (remote, resultData) -> onInitResult(initParams, remote, resultData));
        }
        //加入请求远程任务到待触发任务
        AbFinalData dataFromLocal = abFinalData;
        // The request is registered under this key rather than started here; RelyTaskManager
        // decides when it runs. The copy dataFromLocal exists because lambdas need an effectively
        // final variable.
        RelyTaskManager.get().dealTask("task_key_sdk_request_remote_data", () -> runRemoteRequest(dataFromLocal));
    }

    /**
     * 设置AF参数
     */
    public void setAfParams(Context context, String af_status, String media_source, String campaign_id) {
        String preStatus = AbTestUtil.getStringValue(context, "abtest-af_status");
        String preSource = AbTestUtil.getStringValue(context, "abtest-media_source");
        String preCampaign = AbTestUtil.getStringValue(context, "abtest-campaign_id");

        // "Unknown" in any case is treated as absent. An empty campaign id is also turned into
        // null on both the new and the stored side, so "" and null compare equal, while an empty
        // media_source or af_status is kept as is.
        if ("Unknown".equalsIgnoreCase(af_status)) {
            af_status = null;
        }
        if ("Unknown".equalsIgnoreCase(media_source)) {
            media_source = null;
        }
        if ("Unknown".equalsIgnoreCase(campaign_id)) {
            campaign_id = null;
        }
        if (TextUtils.isEmpty(campaign_id)) {
            campaign_id = null;
        }
        if (TextUtils.isEmpty(preCampaign)) {
            preCampaign = null;
        }

        boolean shouldRecalculate = false;

        boolean isSourceChanged = !TextUtils.equals(preSource, media_source);
        if (isSourceChanged) {
            AbTestUtil.setStringValue(context, "abtest-media_source", media_source);
            shouldRecalculate = true;
        }

        if (!TextUtils.equals(preStatus, af_status)) {
            // Any non-empty status other than Organic is stored as "Non-organic". For example,
            // "paid" is saved as "Non-organic", while null, empty or "Organic" are saved
            // unchanged.
            AbTestUtil.setStringValue(context, "abtest-af_status", (!TextUtils.isEmpty(af_status) && !"Organic".equalsIgnoreCase(af_status)) ? "Non-organic" : af_status);
            shouldRecalculate = true;
        }

        if (!TextUtils.equals(preCampaign, campaign_id)) {
            AbTestUtil.setStringValue(context, "abtest-campaign_id", campaign_id);
            shouldRecalculate = true;
        }

        //值发生变化，则重新计算
        if (shouldRecalculate) {
            AbTestLog.log("af数据发生变化，重新计算结果");
            // The merge runs on the shared single-thread executor with the context passed in,
            // after any earlier queued save or request.
            getSingleExecutor().execute(() -> mergeConfigInBackground(context));
        }
    }

    /** The merged result kept on disk (MultiTask case 26). */
    public static void saveFinalData(AbDataManager manager, AbFinalData abFinalData) {
        IOUtil.saveAbTestDataToDisk(manager.context, "abtestV4DiskCache", mGson.toJson(abFinalData));
    }
}
