package app.exposure;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.game.mobile.utils.anaylize.InExposureData;
import com.minovex.game.mobile.utils.anaylize.ExposureLifecycleObserver;

import java.util.HashSet;
import java.util.Set;

/**
 * Follows which items of a list are in view (RecyclerViewExposureHelper). An item is in view when
 * at least exposureValidAreaPercent of its view's area shows and the view (or one inside it) is an
 * ExposureProvider holding data; the callback hears each change: true as it comes into view, false
 * as it leaves. Checked after each layout and scroll, paused and resumed with the lifecycle owner.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ExposureTracker<T> {
    public final RecyclerView recyclerView;
    public final RecyclerView view;
    public final int exposureValidAreaPercent;
    public final ExposureCallback<T> callback;
    public boolean enabled = true;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final ExposureScrollListener scrollListener;
    private final ExposureDataObserver dataObserver;
    private final RecyclerView.Adapter adapter;
    private final LifecycleOwner lifecycleOwner;
    private ExposureLifecycleObserver lifecycleObserver;
    private Set<InExposureData<T>> inView = new HashSet<>();

    public ExposureTracker(RecyclerView recyclerView, int exposureValidAreaPercent, ExposureCallback<T> callback,
                           LifecycleOwner lifecycleOwner) {
        this.recyclerView = recyclerView;
        this.view = recyclerView;
        this.exposureValidAreaPercent = exposureValidAreaPercent;
        this.callback = callback;
        scrollListener = new ExposureScrollListener((ExposureTracker) this);
        recyclerView.addOnScrollListener(scrollListener);
        dataObserver = new ExposureDataObserver((ExposureTracker) this);
        adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleObserver = new ExposureLifecycleObserver((ExposureTracker) this);
            lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);
        }
        layoutListener = new ExposureLayoutListener((ExposureTracker) this);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Tells the callback of the items that came into view or left it since the last check. */
    public void checkExposure() {
        if (!enabled) {
            return;
        }
        Set<InExposureData<T>> now = new HashSet<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            T data = (T) findData(child);
            if (data != null && position != RecyclerView.NO_POSITION && shownPercent(child) >= exposureValidAreaPercent) {
                now.add(new InExposureData<>(data, position));
            }
        }
        for (InExposureData<T> item : inView) {
            if (!now.contains(item)) {
                callback.bindExposure(item.getData(), item.getPosition(), false);
            }
        }
        for (InExposureData<T> item : now) {
            if (!inView.contains(item)) {
                callback.bindExposure(item.getData(), item.getPosition(), true);
            }
        }
        inView = now;
    }

    /** Stops following: the items in view count as left. */
    public void pause() {
        enabled = false;
        hideAll();
    }

    public void resume() {
        enabled = true;
        checkExposure();
    }

    /** The items in view count as new again (as after a return to the list). */
    public void refresh() {
        hideAll();
        checkExposure();
    }

    public void release() {
        pause();
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
    }

    private void hideAll() {
        for (InExposureData<T> item : inView) {
            callback.bindExposure(item.getData(), item.getPosition(), false);
        }
        inView = new HashSet<>();
    }

    private static Object findData(View view) {
        if (view instanceof ExposureProvider) {
            return ((ExposureProvider) view).getExposureData();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Object data = findData(group.getChildAt(i));
                if (data != null) {
                    return data;
                }
            }
        }
        return null;
    }

    /** The share of the view's area inside the list's bounds, in percent. */
    private int shownPercent(View child) {
        long area = (long) child.getWidth() * child.getHeight();
        if (area == 0) {
            return 0;
        }
        int width = Math.min(child.getRight(), recyclerView.getWidth()) - Math.max(child.getLeft(), 0);
        int height = Math.min(child.getBottom(), recyclerView.getHeight()) - Math.max(child.getTop(), 0);
        if (width <= 0 || height <= 0) {
            return 0;
        }
        return (int) ((long) width * height * 100 / area);
    }
}
