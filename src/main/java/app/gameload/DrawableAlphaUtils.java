/*
 * Sets the alpha of the first two states of a StateListDrawable held by an ImageView. It works
 * either on the background with values the caller gives, or on a newly set image with fixed
 * values. A drawable of another type or with fewer than two children is printed and sent to
 * Crashlytics instead of thrown.
 */
package app.gameload;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DrawableAlphaUtils {
    /**
     * The arguments run opposite to child order: secondChildAlpha goes to child 1 and
     * firstChildAlpha to child 0. Alpha runs from 0 to 255.
     */
    public static void setChildAlphas(ImageView imageView, int secondChildAlpha, int firstChildAlpha) {
        try {
            StateListDrawable selector = (StateListDrawable) imageView.getBackground();
            DrawableContainer.DrawableContainerState container = (DrawableContainer.DrawableContainerState) selector.getConstantState();
            Drawable[] children = container.getChildren();
            children[0].setAlpha(firstChildAlpha);
            children[1].setAlpha(secondChildAlpha);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
    public static void setResourceWithAlpha(ImageView imageView, int resId) {
        imageView.setImageResource(resId);

        try {
            StateListDrawable selector = (StateListDrawable) imageView.getDrawable();
            DrawableContainer.DrawableContainerState container = (DrawableContainer.DrawableContainerState) selector.getConstantState();
            Drawable[] children = container.getChildren();
            // 153 is 60 percent of 255, so the first child is drawn partly see-through and the
            // second fully opaque.
            children[0].setAlpha(153);
            children[1].setAlpha(255);
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
