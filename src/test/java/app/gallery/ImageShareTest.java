/*
 * Covers ImageShare and WritePermissionListener on a MainActivity. Saving an 8 by 6 bitmap inserts
 * a JPEG under Pictures/JigsawPad through MediaStore and shows a success toast. Sharing writes a
 * PNG into the external cache and starts a chooser holding a FileProvider URI with a read grant.
 * On the permission path, a denial saves nothing and shows a Snackbar whose action opens the app's
 * settings, while a grant saves the picture. Robolectric's content resolver records each insert
 * and sends the written bytes to a registered output stream.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.internal.a_2;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.minovex.game.mobile.func.MainActivity;
import com.oakever.pad.jigsaw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageShareTest {
    /**
     * The primary external images collection, where save inserts go and under which each inserted
     * row is numbered.
     */
    private static final Uri PICTURES = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

    /**
     * JUnit creates a new instance for each test, so every test gets its own activity and bitmap.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);

    /** The gallery's output stream for the next inserted picture (the stand-in resolver numbers them from 1). */
    private ByteArrayOutputStream galleryFile() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes written for row "1", where the first insert lands, collect in out.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.withAppendedPath(PICTURES, "1"), out);
        return out;
    }

    private static String toast() {
        // The toast uses a custom view, so its text is read from toast_tv.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    @Test
    public void saveWritesAJpegIntoPicturesOnNewerAndroid() {
        ByteArrayOutputStream file = galleryFile();
        // The activity's content view serves as the anchor.
        ImageShare.saveOrRequestPermission(activity, picture, activity.findViewById(android.R.id.content));

        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        ContentValues values = insert.getContentValues();
        assertEquals(PICTURES, insert.getUri());
        assertEquals("Pictures/JigsawPad", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // The display name must read "image_", then digits, then ".jpg", for example image_42.jpg.
        assertTrue(values.getAsString(MediaStore.Images.Media.DISPLAY_NAME).matches("image_\\d+\\.jpg"));
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        // Decoding the captured bytes shows a real image was written; width 8 matches the source
        // bitmap.
        Bitmap saved = BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size());
        assertEquals(8, saved.getWidth());
        assertEquals(activity.getString(R.string.download_success), toast());
    }

    @Test
    public void shareOffersTheWrittenFileThroughTheChooser() {
        ImageShare.shareImage(activity, picture, "pic_7");

        // The shared file is named after the picture id, inside shared_img in the external cache.
        File file = new File(activity.getExternalCacheDir(), "shared_img/pic_7.png");
        assertTrue(file.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.minovex.game.mobile.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/pic_7.png"));
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Older Android: the storage permission is asked through Dexter with this listener. */
    private WritePermissionListener permissionListener(View anchor) {
        // The action label and listener are set on the builder and then passed on to the
        // listener's constructor along with the anchor and message.
        WritePermissionListener.Builder builder = new WritePermissionListener.Builder(anchor, "need photos");
        builder.actionLabel = activity.getString(R.string.settings);
        builder.actionListener = new com.facebook.internal.f0_2(builder);
        return new WritePermissionListener(anchor, "need photos", builder.actionLabel, builder.actionListener,
                null, 0, new a_2(activity, picture));
    }

    @Test
    public void aDeniedPermissionOffersTheAppSettingsAndSavesNothing() {
        View anchor = activity.findViewById(android.R.id.content);
        // false marks the denial as not permanent.
        permissionListener(anchor).onPermissionDenied(
                PermissionDeniedResponse.from(Manifest.permission.WRITE_EXTERNAL_STORAGE, false));
        // Idling the main looper lets the Snackbar be shown before it is inspected.
        ShadowLooper.idleMainLooper();

        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        // The test takes the anchor's last child as the Snackbar that was just added.
        View bar = ((android.view.ViewGroup) anchor).getChildAt(((android.view.ViewGroup) anchor).getChildCount() - 1);
        assertTrue(bar instanceof Snackbar.SnackbarLayout);
        Button action = bar.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.settings), action.getText().toString());
        action.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen opens on the app's own package URI.
        assertEquals("package:com.minovex.game.mobile", settings.getDataString());
    }

    @Test
    public void aGrantedPermissionSavesThePendingPicture() {
        ByteArrayOutputStream file = galleryFile();
        permissionListener(activity.findViewById(android.R.id.content)).onPermissionGranted(
                PermissionGrantedResponse.from(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // A grant produces exactly one insert, and its bytes decode as an image.
        assertEquals(1, shadowOf(activity.getContentResolver()).getInsertStatements().size());
        assertNotNull(BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size()));
    }
}
