/*
 * Saves a bitmap to the shared picture collection and shares a bitmap through a chooser.
 * saveOrRequestPermission is the entry point for saving: from API 29 it calls saveImage directly,
 * and below that it first asks Dexter for storage write permission, whose WritePermissionListener
 * calls saveImage once the permission is granted. shareImage writes a PNG into the external cache,
 * exposes it through a FileProvider content URI and launches a chooser via startActivityLogged.
 * Save results are reported with toasts, while a failed share write returns without feedback.
 */
package app.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.facebook.internal.f0_2;
import com.google.firebase.remoteconfig.internal.a_2;
import com.karumi.dexter.Dexter;
import com.minovex.game.mobile.widget.IToast;
import com.oakever.pad.jigsaw.R;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageShare {
    // Saves the bitmap as a JPEG into the device's picture collection.
    public static final void saveImage(Context context, Bitmap bitmap) {
        String saveFormat;
        ContentValues contentValues = new ContentValues();
        // From API 29 the row goes into the primary external volume under Pictures/JigsawPad, set
        // through RELATIVE_PATH; older versions use the legacy external images URI and set no
        // relative path.
        if (Build.VERSION.SDK_INT >= 29) {
            saveFormat = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY).toString();
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "JigsawPad");
        } else {
            saveFormat = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
        }
        // The name changes with each millisecond, for example image_5432.jpg when the clock reads
        // 5432 ms.
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "image_" + System.currentTimeMillis() + ".jpg");
        contentValues.put("mime_type", "image/jpeg");
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, so a clock of 5432 ms
        // gives 5 and 5432; each value comes from its own currentTimeMillis call, so the values
        // can differ slightly.
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(System.currentTimeMillis() / 1000));
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(System.currentTimeMillis()));
        ContentResolver contentResolver = context.getContentResolver();
        Uri insert = contentResolver.insert(Uri.parse(saveFormat), contentValues);
        // If the resolver cannot create the row, insert returns null and the method ends with no
        // file and no toast.
        if (insert != null) {
            try (OutputStream openOutputStream = contentResolver.openOutputStream(insert)) {
                // The toast reports the result of compress. An IOException from opening or
                // closing the stream removes the inserted row and shows the failure toast.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, openOutputStream)) {
                    IToast.showLong(R.string.download_success);
                } else {
                    contentResolver.delete(insert, null, null);
                    IToast.showLong(R.string.download_failed);
                }
            } catch (IOException e) {
                e.printStackTrace();
                contentResolver.delete(insert, null, null);
                IToast.showLong(R.string.download_failed);
            }
        }
    }

    /**
     * Below API 29 the method returns before anything is written; the write happens later, in
     * WritePermissionListener.onPermissionGranted.
     */
    public static final void saveOrRequestPermission(Activity activity, Bitmap bitmap, View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            saveImage(activity, bitmap);
        } else {
            String string = view.getContext().getString(R.string.NSPhotoLibraryUsageDescription);
            // The builder only gathers the snackbar action and the pending save; its fields are
            // copied into the listener constructor below, with no snackbar callback and a duration
            // of 0.
            WritePermissionListener.Builder builder = new WritePermissionListener.Builder(view, string);
            builder.actionLabel = view.getContext().getString(R.string.settings);
            builder.actionListener = new f0_2(builder);
            // The pending object carries the activity and bitmap that the listener reads back on
            // grant.
            builder.pending = new a_2(activity, bitmap);
            WritePermissionListener writePermissionListener = new WritePermissionListener(view, string,
                    builder.actionLabel, builder.actionListener, null, 0, builder.pending);
            Dexter.withActivity(activity).withPermission("android.permission.WRITE_EXTERNAL_STORAGE").withListener(writePermissionListener).check();
        }
    }

    // Writes the bitmap to the external cache once per paint id and opens a share chooser for it.
    public static final void shareImage(Context context, Bitmap bitmap, String str) {
        // Every shared image lives under shared_img in the external cache, and the str argument
        // names the file, so it also acts as a cache key.
        File directory = new File(context.getExternalCacheDir(), "shared_img/");
        directory.mkdirs();
        File imageFile = new File(directory, str + ".png");
        // An existing file is reused as is, so a second call with the same str shares the first
        // image even when a different bitmap is passed.
        if (!imageFile.exists()) {
            boolean written = false;
            // If mkdirs failed, opening the stream throws FileNotFoundException, which is an
            // IOException and so lands in the catch below.
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                written = false;
                e.printStackTrace();
            }
            // A failed compress or write can leave a partial or empty file; deleting it keeps the
            // exists check above from reusing it on a later call.
            if (!written) {
                imageFile.delete();
                return;
            }
        }
        // The authority must match a FileProvider declared for this package, and the file must lie
        // in one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", imageFile);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.addFlags(1);
        // The MIME type is requested from the provider for this URI, which for a FileProvider
        // follows the .png extension.
        intent.setDataAndType(uriForFile, context.getContentResolver().getType(uriForFile));
        intent.putExtra("android.intent.extra.STREAM", uriForFile);
        startActivityLogged(context, Intent.createChooser(intent, context.getString(R.string.share)));
    }

    /**
     * Writes a fixed trace line to the log before each launch attempt; a null intent is logged but
     * not started.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
