/*
 * Fetches the latest config from the server on the shared single-thread executor and merges it
 * into the cached result. onPostExecute reports the outcome to AbResultManager. doInBackground
 * works on a JSON round-trip copy of the result it is given. It saves a newer config and its
 * version code, reloads the result cache from disk, and merges when the config version exceeds the
 * result's own version. It returns a status code with the data. Only RESPONSE_OK counts as a
 * remote result; the other codes report the unchanged copy as non-remote.
 */
package com.minovex.abtest.business;

import android.content.Context;
import android.os.AsyncTask;

import com.minovex.abtest.model.AbFinalData;
import com.minovex.abtest.model.AbFullConfig;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.model.AbResultMode;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbTestUtil;
import com.minovex.abtest.util.HttpUtil;
import com.minovex.abtest.util.IOUtil;

import java.util.HashMap;

/**
 * 请求远程的task
 */
public class AbRequestTask extends AsyncTask<Object, Object, Object[]> {

    public static final String KEY_CONFIG_VERSION_CODE = "abtest-v4_15-config-vcode";
    /**
     * Set at the start of doInBackground, so onPostExecute can read it afterwards.
     */
    private AbInitParams initParams;//在后台线程传入，所以先记录在task中


    private final int RESPONSE_OK = 1;
    private final int RESPONSE_OK_NO_UPDATE = 2;
    private final int RESPONSE_LOST = 3;

    //对外开发环境开关用类变量
    public static boolean isDev;

    private String fetchConfig() {
        Context context = initParams.getContext();
        HashMap<String, String> map = new HashMap<>();
        // Sends the stored config version (0 before any config is saved) so the server can tell
        // which version the client has.
        long versionCode = AbTestUtil.getLongValue(context, KEY_CONFIG_VERSION_CODE, 0);
        map.put("version_code", String.valueOf(versionCode));
        String domain;
        // The host comes from a system property when set, with a built-in default; the test host
        // is used when the static isDev flag or the debug flag of the params is true.
        if (isDev || initParams.isDebug()) {
            domain = System.getProperty("server.api-test.abtest.example", "https://api-test.abtest.example") + "/pm/abtest/v4.15";
        } else {
            domain = System.getProperty("server.api.abtest.example", "https://api.abtest.example") + "/pm/abtest/v4.15";
        }
        String url = domain + "/production/" + initParams.getProductionId();
        HttpUtil.setContext(context);
        return HttpUtil.doGet(url, map);
    }

    /**
     * 耗时任务，在子线程中请求远程数据
     */
    @Override
    public Object[] doInBackground(Object... objects) {
        initParams = (AbInitParams) objects[0];
        AbFinalData abFinalData = (AbFinalData) objects[1];

        //备份一份
        String currentJson = AbDataManager.getGson().toJson(abFinalData);
        // Serializing and parsing back yields a separate object graph, so the merge below never
        // changes the object the caller passed in.
        AbFinalData currentDataClone = AbFinalData.getFromJson(AbDataManager.getGson(), currentJson);

        String config = fetchConfig();
        // A null body from HttpUtil is treated as a lost response.
        if (config == null) {
            return new Object[]{RESPONSE_LOST, currentDataClone};
        }

        AbFullConfig abFullConfig = AbFullConfig.getFromJson(AbDataManager.getGson(), config);
        if (abFullConfig == null) {
            return new Object[]{RESPONSE_OK_NO_UPDATE, currentDataClone};
        }

        //config升级的情况
        long configVersionCode = AbTestUtil.getLongValue(initParams.getContext(), KEY_CONFIG_VERSION_CODE, 0);
        // Example: stored version 3 and remote 4 saves the config file, and then records 4 only if
        // that write succeeded.
        if (abFullConfig.getVersionCode() > configVersionCode) {
            //保存到本地config
            if (IOUtil.saveAbTestDataToDisk(initParams.getContext(), "abtestV4DiskCacheConfig", config)) {
                AbTestUtil.setLongValue(initParams.getContext(), KEY_CONFIG_VERSION_CODE, abFullConfig.getVersionCode());
            }
        }

        String localDataJson = IOUtil.loadAbTestDataFromDisk(initParams.getContext(), "abtestV4DiskCache");
        AbFinalData abFinalData2 = AbFinalData.getFromJson(AbDataManager.getGson(), localDataJson);
        // The disk copy is preferred because it may hold merges that ran after the passed-in data
        // was captured; if it cannot be read, the clone is used.
        if (abFinalData2 == null) {
            //异常
            AbTestLog.log("从本地文件中读取参数集为空，为异常情况");
        } else {
            //使用本地文件的参数集进行合并
            currentDataClone = abFinalData2;
        }

        //配置版本更高时合并参数集
        if (currentDataClone != null && abFullConfig.getVersionCode() > currentDataClone.getVersionCode()) {
            currentDataClone = AbFinalData.mergeFullConfigData(currentDataClone, abFullConfig, initParams.getContext());
            //保存合并后的参数集
            IOUtil.saveAbTestDataToDisk(initParams.getContext(), "abtestV4DiskCache",
                    AbDataManager.getGson().toJson(currentDataClone));
        }

        return new Object[]{RESPONSE_OK, currentDataClone};
    }

    /**
     * 在主线程
     */
    @Override
    public void onPostExecute(Object[] result) {
        if (initParams == null) {
            return;
        }
        int code = (int) result[0];
        AbResultMode abResultMode = initParams.getAbResultMode();
        // Local mode already applied its result during init, so only remote mode reports here;
        // code == RESPONSE_OK tells AbResultManager whether the data is a fresh remote result.
        if (abResultMode.isRemoteMode()) {
            AbResultManager.get().markGetRemoteResult(code == RESPONSE_OK, (AbFinalData) result[1]);
        }
    }

}
