package binders;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;

import components.BindingComponent;
import divmodels.ImageFilter;
import expressions.ExpressionResolver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Yandex DivKit's preview-filter task of the image binder (renamed): with no filter
 * engine, it hands the preview on as it is.
 */
public class PreviewFilterTask implements Runnable {
    private final Bitmap bitmap;
    private final Function1<? super Bitmap, Unit> action;

    public PreviewFilterTask(View view, View target, Bitmap bitmap, List<? extends ImageFilter> filters,
                             BindingComponent component, ExpressionResolver resolver, Function1<? super Bitmap, Unit> action) {
        this.bitmap = bitmap;
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke(bitmap);
    }
}
