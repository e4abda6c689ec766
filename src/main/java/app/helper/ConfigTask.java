/*
 * Runs one step of config loading: a scheduling step that queues a remote fetch, a local step that
 * reads the cached config file, or a remote step that fetches from the server. Both loading steps
 * parse the text through the config manager and hand the resulting events to the same callback.
 * The remote step writes the cache file and the saved version that later local loads and fetches
 * read. As a result, a fetch only reaches the callback when the server reports a version different
 * from the saved one.
 */
package app.helper;

import android.os.Bundle;
import android.text.TextUtils;

import app.ad.config.AdConfig2;
import app.ad.config.ConfigFileStore;
import app.revenue.Event;
import app.support.ListenerRegistry;
import app.support.PrefsCache;
import app.util.EventTracker;
import app.util.Logger2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigTask implements Runnable {

    public final AdConfig2 settings;
    public final ConfigManager.ConfigCallback callback;
    public final ConfigManager manager;
    public final int taskType;

    public ConfigTask(ConfigManager manager, AdConfig2 settings, ConfigManager.ConfigCallback callback, int type) {
        this.taskType = type;
        this.manager = manager;
        this.settings = settings;
        this.callback = callback;
    }

    // 0: schedule a remote fetch, 1: load the cached file, any other: fetch from the server
    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                scheduleRemoteTask();
                break;
            case 1:
                doLocalTask();
                break;
            default:
                doRemoteTask();
                break;
        }
    }

    /**
     * Fetches the config. Only when the server version differs from the stored one does it write
     * the file, save the version, then parse and pass the events to the callback. Failures are
     * reported as an event and never rethrown.
     */
    private void doRemoteTask() {
        final ConfigManager manager = this.manager;
        final AdConfig2 adConfig = this.settings;
        final ConfigManager.ConfigCallback callback = this.callback;
        final String productionId = adConfig.name;
        final String version = manager.getConfigVersion();
        try {
            RemoteConfigLoader loader = new RemoteConfigLoader(adConfig);
            final JSONObject config = loader.fetchConfig(productionId, version);
            // getString throws JSONException when "version" is absent, and that is reported with
            // error code "1", the same as the empty-version case below.
            final String newVersion = config.getString("version");
            if (TextUtils.isEmpty(newVersion)) {
                throw new IllegalArgumentException("version is null");
            }

            // Example: with "3" saved and "3" returned, this exits without touching the file or
            // calling the callback. With nothing saved yet, the empty saved value never equals the
            // non-empty server version, so the first fetch writes.
            if (TextUtils.equals(newVersion, version)) {
                Logger2.print("GRT_ConfigManager", "config version not change, just return");
                return; // version 没有变化，直接返回
            }
            final String text = config.toString();
            final File file = manager.getConfigFile(adConfig.context);
            ConfigFileStore.write(file, text);

            // The version is saved after the file is written. If the write throws, the old
            // version stays recorded.
            PrefsCache.InstanceHolder.instance.getDefaultStore(ListenerRegistry.InstanceHolder.instance.application).edit()
                    .putString("sp_key_config_version", newVersion).apply();

            // Parses the serialized text that was just written, so the callback sees the same
            // content a later local load reads back.
            final List<Event> events = manager.parseConfig(text);
            ((com.google.firebase.c_2) callback).e(events);
        } catch (Throwable e) {
            e.printStackTrace();
            // Error codes: "0" for I/O failures, which include a non-success HTTP response, an
            // empty body or a non-zero status code from the loader. "1" is for bad JSON or a
            // missing version, and "2" is for anything else.
            String code = "2";
            if (e instanceof IOException) {
                code = "0";
            } else if (e instanceof JSONException ||
                    e instanceof IllegalArgumentException) {
                code = "1";
            }
            String msg = e.getMessage();
            Bundle args = new Bundle();
            args.putString("error_code", code);
            args.putString("error_msg", msg);
            EventTracker.logEvent("uac_config_get_error", args);
        }
    }

    private void doLocalTask() {
        final ConfigManager manager = this.manager;
        final AdConfig2 adConfig = this.settings;
        final ConfigManager.ConfigCallback callback = this.callback;
        // When the file is missing, the task ends with only a log line and the callback is not
        // invoked.
        File file = manager.getConfigFile(adConfig.context);
        if (!file.exists()) {
            Logger2.print("GRT_ConfigManager", "get local config failed, file not exist");
            return;
        }

        String text = read(file);
        // read returns an empty string on any I/O error, so a failed read also skips the callback.
        if (!TextUtils.isEmpty(text)) {
            final List<Event> events = manager.parseConfig(text);
            ((com.google.firebase.c_2) callback).e(events);
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and decodes it with the platform
     * default charset. Text is appended only after the loop finishes, so an IOException partway
     * through yields an empty string rather than a partial document.
     */
    private static String read(File file) {
        StringBuilder builder = new StringBuilder();
        if (!file.exists()) {
            return builder.toString();
        }
        FileInputStream input = null;
        BufferedInputStream buffered = null;
        try {
            input = new FileInputStream(file);
            buffered = new BufferedInputStream(input);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while (true) {
                int read = buffered.read(buffer);
                // With a non-empty buffer, read returns at least one byte or -1 at end of stream,
                // so this stops only at end of data.
                if (read <= 0) {
                    break;
                }
                bytes.write(buffer, 0, read);
            }
            builder.append(new String(bytes.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (buffered != null) {
                try {
                    buffered.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    private void scheduleRemoteTask() {
        final ConfigManager manager = this.manager;
        final AdConfig2 adConfig = this.settings;
        final ConfigManager.ConfigCallback callback = this.callback;
        // Passes the same manager, settings and callback on as type 2, so the fetch is handed to
        // TaskExecutor instead of running inline here.
        TaskExecutor.execute(new ConfigTask(manager, adConfig, callback, 2));
    }

}
