package com.facebook.internal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.gallery.WritePermissionListener;

/**
 * The "settings" action of the snackbar shown when the storage permission is denied: opens this
 * app's page of the system settings, where the permission can be granted.
 */
public final class f0_2 implements View.OnClickListener {
    public final WritePermissionListener.Builder builder;

    public f0_2(WritePermissionListener.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(View view) {
        Context context = builder.anchor.getContext();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
