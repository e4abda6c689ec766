/*
 * Robolectric tests for GrtDebugActivity, where JUnit makes a new instance for each test. The
 * field initializer therefore builds a fresh activity each time, after checking that the package
 * manager resolves its intent. Revenue checks read LtvManager's running total before clicking and
 * compare only the change, after first running the reports queued on AdUtils' worker looper. An
 * empty input and a lone decimal point must only show the toast and leave the total as it was.
 */
package com.drarania.grt.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drarania.grt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads2.AdUtils;
import tracking.LtvManager;

/** The GRT debug screen, started by an intent as Android would: each button does its action. */
@RunWith(RobolectricTestRunner.class)
public class GrtDebugActivityTest {
    private final GrtDebugActivity activity = open();

    private static GrtDebugActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, GrtDebugActivity.class.getName());
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(GrtDebugActivity.class, intent).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void eachButtonDoesItsAction() {
        TextView installTime = activity.findViewById(R.id.tv_installTime);
        assertEquals("当前未设置installTime", installTime.getText().toString());

        // the typed eCPM reaches the revenue SDK as a reward, then as a banner impression
        double revenue = LtvManager.Holder.INSTANCE.getTotalRevenue();
        ((EditText) activity.findViewById(R.id.edit_advalue)).setText("1.5");
        click(R.id.btn_ecpm_1);
        click(R.id.btn_ecpm_2);
        // The reports are queued on the worker handler's looper, which runs nothing until it is
        // idled.
        shadowOf(AdUtils.workerHandler.getLooper()).idle();
        // The same 1.5 is sent twice, once per button, adding 3.0; the tolerance absorbs
        // floating-point rounding.
        assertEquals(revenue + 3.0, LtvManager.Holder.INSTANCE.getTotalRevenue(), 1e-9);

        click(R.id.btn_change_installtime);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 0 is the first month of the label expected below.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the picker's result reach the label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("installTime：2024年01月15日", installTime.getText().toString());

        click(R.id.btn_recover_installtime);
        assertEquals("当前未设置installTime", installTime.getText().toString());

        click(R.id.back_tv);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyEcpmIsNotReported() {
        double revenue = LtvManager.Holder.INSTANCE.getTotalRevenue();
        click(R.id.btn_ecpm_1);
        assertEquals("请输入ECPM", ShadowToast.getTextOfLatestToast());
        // The worker looper is idled only when the handler exists, so any report posted despite
        // the toast would run before the total is checked.
        if (AdUtils.workerHandler != null) {
            shadowOf(AdUtils.workerHandler.getLooper()).idle();
        }
        assertEquals(revenue, LtvManager.Holder.INSTANCE.getTotalRevenue(), 1e-9);
    }

    @Test
    public void aLoneDecimalPointIsNotReported() {
        double revenue = LtvManager.Holder.INSTANCE.getTotalRevenue();
        ((EditText) activity.findViewById(R.id.edit_advalue)).setText(".");
        click(R.id.btn_ecpm_1);
        assertEquals("请输入ECPM", ShadowToast.getTextOfLatestToast());
        if (AdUtils.workerHandler != null) {
            shadowOf(AdUtils.workerHandler.getLooper()).idle();
        }
        assertEquals(revenue, LtvManager.Holder.INSTANCE.getTotalRevenue(), 1e-9);
    }
}
