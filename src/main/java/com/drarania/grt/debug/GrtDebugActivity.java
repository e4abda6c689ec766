/*
 * A debug screen that shows a stored install time and lets a tester post a fake ad impression with
 * a typed eCPM value. onCreate binds the text views, calls showInstallTime, and then attaches
 * listeners to the two eCPM buttons and the change and recover install-time buttons.
 * reportDebugEcpm checks the input, builds an ImpressionData and posts a MultiTask holding
 * EventHub and that data to a worker thread.
 */
package com.drarania.grt.debug;

import app.support.ListenerRegistry;
import app.support.PrefsCache;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarania.grt.R;

import app.task.MultiTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import app.bridge.ImpressionData;

import debug.actions.DebugActionListener;
import debug.actions.DebugClickListener;

import tracking.EventHub;

import app.ads2.AdUtils;

public class GrtDebugActivity extends AppCompatActivity {
    public TextView installTimeText;
    public EditText advalueInput;

    public static final int DEFAULT_VALUE = 0;

    public final void showInstallTime()
    {
        // The stored value is epoch milliseconds; 0 is both the default and the "not set" marker,
        // so a stored 0 is treated as unset.
        long lastPendingInstallTime = PrefsCache.InstanceHolder.instance.getDefaultStore(ListenerRegistry.InstanceHolder.instance.application).prefs.getLong("sp_key_debug_install_time",0);
        if(lastPendingInstallTime == 0)
        {
            installTimeText.setText("当前未设置installTime");
            return;
        }
        String pattern = "yyyy年MM月dd日";
        // SimpleDateFormat uses the device's default locale and time zone, so the same stored
        // millis can show a different day on another device.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        installTimeText.setText("installTime："+simpleDateFormat.format(new Date(lastPendingInstallTime)));
    }

    public final void reportDebugEcpm(String adFormat)
    {
        String ecpm = advalueInput.getText().toString();
        if(TextUtils.isEmpty(ecpm))
        {
            Toast.makeText(GrtDebugActivity.this,"请输入ECPM",Toast.LENGTH_SHORT).show();
            return;
        }
        // Text that is not a number, e.g. "abc", shows the same toast and reports nothing.
        double finalEcpm;
        try
        {
            // Double.parseDouble also accepts forms such as " 2.5 ", "1e2" or "NaN", and these
            // pass through to the report.
            finalEcpm =Double.parseDouble(ecpm);
        }
        catch (NumberFormatException e)
        {
            Toast.makeText(GrtDebugActivity.this,"请输入ECPM",Toast.LENGTH_SHORT).show();
            return;
        }

        ImpressionData data = new ImpressionData();
        // The typed number becomes the revenue as is; for example, "2.5" gives 2.5.
        data.revenue = finalEcpm;
        data.precision = "max";
        data.adUnit = "debug_placement";
        data.adFormat = adFormat;
        data.network = "admob";

        EventHub reporter = EventHub.Holder.INSTANCE;
        // Throws NullPointerException if the EventHub holder is empty, before any task is posted.
        Objects.requireNonNull(reporter);
        AdUtils.postToWorkerThread(new MultiTask(reporter, data));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grt_debug);
        //返回
        findViewById(R.id.back_tv).setOnClickListener(new DebugActionListener(this, 0));

        installTimeText = findViewById(R.id.tv_installTime);
        advalueInput = findViewById(R.id.edit_advalue);

        // Must follow the binding above, since showInstallTime writes to installTimeText.
        showInstallTime();
        //ecpm
        findViewById(R.id.btn_ecpm_1).setOnClickListener(new DebugClickListener(this, 0));
        findViewById(R.id.btn_ecpm_2).setOnClickListener(new DebugActionListener(this, 1));


        findViewById(R.id.btn_change_installtime).setOnClickListener(new DebugClickListener(this, 1));

        findViewById(R.id.btn_recover_installtime).setOnClickListener(new DebugActionListener(this, 2));
    }
}
