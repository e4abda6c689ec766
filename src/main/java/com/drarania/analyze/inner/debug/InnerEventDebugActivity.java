/*
 * A debug screen that binds its buttons, switch and text field from the layout and gives each a
 * click listener. It shows whether the analytics preference "key_analyze_debug_time" holds "1",
 * both in a status text and in the switch's checked state. The view fields must be assigned in
 * onCreate before refreshTimeSetting runs, because that method writes to timeSettingText.
 */
package com.drarania.analyze.inner.debug;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.SendEventClickListener;
import com.drarania.analyze.R;

import app.debug.DebugActivityClickListener;
import app.debug.DebugTabClickListener;

import app.analytics2.AnalyticsPrefs;

public class InnerEventDebugActivity extends AppCompatActivity {
    public Button crashButton;
    public Button sendButton;

    public TextView timeSettingText;
    public Switch timeSwitch;

    public EditText eventEditText;

    public static final int DEFAULT_VALUE = 0;


    public final void refreshTimeSetting()
    {
        // Only the exact string "1" counts as set; the empty default or any other stored value
        // shows the default-time message instead.
        if(TextUtils.equals(AnalyticsPrefs.getPref(this,"key_analyze_debug_time",""),"1"))
        {
            timeSettingText.setText("时间已重置为1min");
        }
        else {
            timeSettingText.setText("当前未设置，默认时间为30min");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inner_event_debug);

        crashButton = findViewById(R.id.crash_btn);
        sendButton = findViewById(R.id.send_btn);
        timeSettingText = findViewById(R.id.time_setting_tv);
        timeSwitch = findViewById(R.id.time_sw);
        eventEditText = findViewById(R.id.event_et);


        //返回
        findViewById(R.id.back_tv).setOnClickListener(new DebugActivityClickListener(this, 0));



        String debugTime = AnalyticsPrefs.getPref(this,"key_analyze_debug_time","");
        // The switch starts checked only when the stored value is exactly "1"; an unset preference
        // reads as "" and leaves it off.
        timeSwitch.setChecked(!TextUtils.isEmpty(debugTime) && TextUtils.equals("1",debugTime));


        sendButton.setOnClickListener(new SendEventClickListener(this));

        crashButton.setOnClickListener(DebugTabClickListener.FIRST);

        // This must come after the findViewById calls, or timeSettingText would still be null
        // here.
        refreshTimeSetting();

        timeSwitch.setOnClickListener(new DebugActivityClickListener(this, 1));
    }
}
