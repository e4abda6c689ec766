/*
 * Saves a thumbnail of part of a view to files/inProgress/<id>.webp, the same path
 * getInProgressPath returns. captureArea renders the view and crops the centred region the size of
 * screenShotArea. saveScreenshot lays that crop over a half-transparent copy of originBitmap,
 * scales the result from the adjusted screen width and writes it. Errors are recorded to
 * Crashlytics instead of thrown.
 */
package app.gameload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ScreenshotUtils {
    public static final String getInProgressPath(Context context, String id) {
        String filesDir = context.getFilesDir().toString();
        String dirPath = filesDir + "/inProgress/";
        File file = new File(dirPath);
        // mkdir creates only the last directory of the path, the inProgress folder inside the
        // app's files directory.
        if (!file.exists()) {
            file.mkdir();
        }

        return dirPath + id + ".webp";
    }

    public static final void saveScreenshot(View view, View screenShotArea, String id, Bitmap originBitmap) {
        try {
            Bitmap bitmap = captureArea(view, screenShotArea);
            float screenWidth = (float) DisplayUtils.getAdjustedWidth(view.getContext());
            // The target size is 4:3. With an adjusted width of 1080 the thumbnail is 270 wide and
            // 270 / 4 * 3 = 202.5 high, so a 900 by 600 crop scales by 0.3 across and 0.3375 down.
            float thumbWidth = screenWidth / (float) 4;
            float scaleX = thumbWidth / (float) bitmap.getWidth();
            float scaleY = (thumbWidth / (float) 4) * (float) 3 / (float) bitmap.getHeight();
            Matrix scaleXY = new Matrix();
            scaleXY.postScale(scaleX, scaleY);
            Bitmap screenshot = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            canvas.drawColor(0);
            Paint originPaint = new Paint();
            // originBitmap is stretched to the crop size and drawn at alpha 128 of 255, then the
            // crop is drawn over it at full opacity. Transparent parts of the crop therefore show
            // the original faintly.
            originPaint.setAlpha(128);
            RectF originScreen = new RectF(0.0F, 0.0F, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            canvas.drawBitmap(originBitmap, null, originScreen, originPaint);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            Bitmap screenshotScale = Bitmap.createBitmap(screenshot, 0, 0, screenshot.getWidth(), screenshot.getHeight(), scaleXY, true);
            String filesDir = view.getContext().getFilesDir().toString();
            String dirPath = filesDir + "/inProgress/";
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
            }

            file = new File(dirPath + id + ".webp");
            FileOutputStream fOut = null;

            try {
                fOut = new FileOutputStream(file);

                // Write errors are recorded and the stream is closed in finally, so the method
                // goes on to the recycle steps.
                screenshotScale.compress(
                        Bitmap.CompressFormat.PNG,
                        90,
                        fOut
                );

                fOut.flush();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            } finally {
                if (fOut != null) {
                    try {
                        fOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The three bitmaps made here are recycled; originBitmap belongs to the caller and is
            // left alone.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            if (screenshotScale != null && !screenshotScale.isRecycled()) {
                screenshotScale.recycle();
            }

            if (!screenshot.isRecycled()) {
                screenshot.recycle();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }

    public static final Bitmap captureArea(View view, View screenShotArea) {
        // An unmeasured view is measured at its current width exactly with unbounded height, then
        // laid out, so it can be drawn before it is shown.
        if (view.getMeasuredHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(
                    view.getWidth(),
                    View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(
                            0,
                            0));

            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        Bitmap view2Picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(view2Picture);
        view.draw(canvas);

        // The offsets centre the crop: a 1080 by 1920 view with a 900 by 600 area starts at (90,
        // 660). screenShotArea must fit inside the view or createBitmap throws.
        return Bitmap.createBitmap(view2Picture, (view.getWidth() - screenShotArea.getWidth()) / 2, (view.getHeight() - screenShotArea.getHeight()) / 2, screenShotArea.getWidth(), screenShotArea.getHeight());
    }

}
