package hb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.transition.Transition;

/** Stand-in for DivKit (not served): a picture of a view, laid over parent at the given place. */
public class i_2 {
    public static View a(View view, ViewGroup parent, Transition transition, int[] location) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        ImageView copy = new ImageView(view.getContext());
        copy.setImageBitmap(bitmap);
        copy.layout(0, 0, view.getWidth(), view.getHeight());
        int[] parentLocation = new int[2];
        parent.getLocationOnScreen(parentLocation);
        copy.offsetLeftAndRight(location[0] - parentLocation[0]);
        copy.offsetTopAndBottom(location[1] - parentLocation[1]);
        parent.getOverlay().add(copy);
        return copy;
    }
}
