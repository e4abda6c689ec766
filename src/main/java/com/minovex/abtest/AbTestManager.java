/*
 * Provides one process-wide entry point for the A/B test SDK, and init must run before the other
 * calls because the getters and dyeing calls read state that AbDataManager.init builds. init runs
 * once: it sets logging, checks the params and hands them to AbDataManager. It then drains any af
 * parameters that setAfParams buffered before init. The typed getters all read the current
 * parameter map from the data manager and fall back to null or a default when a key is absent.
 * dyeingTag moves each dyeing request onto the main thread before it reaches the data manager.
 */
package com.minovex.abtest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.minovex.abtest.business.AbDataManager;
import com.minovex.abtest.model.AbInitParams;
import com.minovex.abtest.util.AbTestLog;
import com.minovex.abtest.util.AbTestUtil;

import java.util.Map;

public class AbTestManager {
    /**
     * Read without a lock on the fast path in init, but written inside synchronized(this), the
     * same monitor setAfParams uses, so the buffer hand-off below cannot interleave with a
     * setAfParams call.
     */
    private volatile boolean isInit;
    private static AbTestManager instance;
    private final AbDataManager dataManager =new AbDataManager();
    //用于将打标任务抛到主线程执行
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds {af_status, media_source, campaign_id} when setAfParams is called before init
     * finishes; each such call overwrites it, so only the latest values get replayed, and init
     * clears it after forwarding.
     */
    public String[] afParam;


    public interface AbResultCallback {
        void onResult(boolean remote);
    }

    /**
     * 回调接口，将异常抛出去
     */
    public interface ExceptionCallback{
        void exception(Exception e);
    }

    /**
     * 事件回调接口
     */
    public interface EventCallback{
        void sendEvent(String eventKey, Bundle bundle);

        void setUserProperty(String key, String value);

        void setEventProperty(String key, String value);
    }

    /**
     * Creates the instance lazily on the first call, checking again under the class lock before
     * constructing.
     */
    public static AbTestManager getInstance() {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        return instance;
    }

    private void dispatchDyeingTag(String paramKey) {
        dataManager.dyeingAbTest(paramKey);
    }

    private AbTestManager() {}


    /**
     * 主动把某个实验参数的打标到某个tag上
     * @param paramKey 实验的参数
     */
    public void dyeingTag(String paramKey) {
        // Comparing loopers tells whether the caller is on the main thread; calls from other
        // threads are queued through handler, so every dyeing request made through this method
        // reaches the data manager on the main thread.
        if(Looper.getMainLooper() == Looper.myLooper()){
            //在主线程直接执行
            dispatchDyeingTag(paramKey);
        }else {
            //非主线程，抛到主线程执行
            handler.post(() -> dispatchDyeingTag(paramKey));
        }

    }

    public Object get(String key) {
        Map<String, Object> abTestData = dataManager.getData();
        if (abTestData == null) {
            return null;
        }
        return abTestData.get(key);
    }

    /**
     * 获取实验的最终结果，建议缓存起来
     */
    public Map<String, Object> getAbTestData() {
        return dataManager.getData();
    }

    /**
     * 获取当前用户的实验中的总tag
     * @return 实验的总tag
     */
    public String getAllTag() {
        return dataManager.getAllTag();
    }

    /**
     * 获取用户的国家信息
     */
    public String getCountry(Context context) {
        return AbTestUtil.getCountry(context);
    }

    /**
     * 获取染色标签
     */
    public String getDyeingTag() {
        return dataManager.getDyeingTag();
    }

    /**
     * 获取float类型的参数，没找到对应的就采用默认值进行返回
     */
    public float getFloat(String key, float defaultValue) {
        float result = defaultValue;
        Map<String, Object> abTestData = dataManager.getData();
        if (abTestData == null) {
            return result;
        }

        Object value = abTestData.get(key);
        if (value == null) {
            return result;
        }

        // Any Number is converted: a stored Integer 3 gives 3.0f and a Double 2.5 gives 2.5f; a
        // value of another type, such as a String, leaves defaultValue.
        if (value instanceof Number) {
            result = ((Number) value).floatValue();
        }

        return result;
    }

    /**
     * 获取用户所在的实验组id
     * @return 组的id
     */
    public String getGroupId(Context context) {
        return AbTestUtil.getGroupId(context);
    }

    /**
     * 获取int类型的参数，没找到对应的就采用默认值进行返回
     */
    public int getInt(String key, int defaultValue) {
        int result = defaultValue;
        Map<String, Object> abTestData = dataManager.getData();
        if (abTestData == null) {
            return result;
        }

        Object value = abTestData.get(key);
        if (value == null) {
            return result;
        }

        // Only an Integer instance is accepted; a Long or a Double value such as 3.0 returns
        // defaultValue instead of being converted, unlike getFloat.
        if (value instanceof Integer) {
            result = (Integer) value;
        }

        return result;
    }

    /**
     * 获取String，没找到就为空，并不采用默认值
     */
    public String getString(String key) {
        Map<String, Object> abTestData = dataManager.getData();
        if (abTestData == null) {
            return null;
        }
        return (String) abTestData.get(key);
    }

    /**
     * 初始化abtest的sdk，一定要初始化
     */
    public void init(@NonNull AbInitParams initParams) {
        // A repeated call returns here, so the params from the first call stay in effect.
        if (isInit) {
            return;
        }
        //初始化log
        AbTestLog.setShowLog(initParams.isShowLog());
        //检查必须的参数
        initParams.checkNecessaryParams();
        //初始化数据管理请求
        dataManager.init(initParams);

        // setAfParams either ran before this block and left its values in afParam, or it waits for
        // this lock, then sees isInit as true and forwards its values directly.
        synchronized (this) {
            isInit = true;
            // The buffer is only ever filled with exactly three values by setAfParams; the length
            // check keeps the fixed indexes below in range.
            if(afParam != null && afParam.length == 3){
                setAfParams(initParams.getContext(), afParam[0], afParam[1], afParam[2]);
                afParam = null;
            }
        }
    }

    /**
     * 设置af参数
     */
    public synchronized void setAfParams(Context context, String af_status, String media_source, String campaign_id) {
        if(isInit){
            dataManager.setAfParams(context, af_status, media_source, campaign_id);
        }else{
            afParam = new String[]{af_status, media_source, campaign_id};
        }
    }

    /**
     * 设置国家信息
     */
    public void setCountry(Context context, String country) {
        AbTestUtil.setCountry(context, country);
    }

    /**
     * 设置group字段
     */
    public void setGroupId(Context context, String groupId) {
        AbTestUtil.setGroupId(context, groupId);
    }

    /** A parameter's tag dyed on the main thread (MultiTask case 25). */
    public static void handleAbConfig(AbTestManager manager, String paramKey) {
        // Unlike dyeingTag this does no main-thread check, so it runs on whichever thread calls
        // it.
        manager.dispatchDyeingTag(paramKey);
    }
}
