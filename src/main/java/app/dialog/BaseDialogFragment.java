/*
 * Gives DialogFragment subclasses a title-less dialog whose window is transparent and fills the
 * screen, showing the layout that getLayoutId() names, plus a lookup of views by id.
 * onCreateDialog removes the title, onCreateView inflates the layout, and onStart sizes and clears
 * the window once the dialog has one. getCachedView fills a per-id cache from the current view,
 * and onDestroyView empties that cache so it never hands back views of a layout already torn down.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * A full-screen dialog over a transparent window that shows getLayoutId(); the layout draws its
 * own dimmed background and panel.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Keyed by view id and filled lazily by getCachedView; emptied in onDestroyView, so no entry
     * outlives the layout it came from.
     */
    private final SparseArray<View> cachedViews = new SparseArray<>();

    public abstract int getLayoutId();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Done before the dialog gets content, since a window feature must be requested before its
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both sizes are MATCH_PARENT, so the inflated layout covers the whole screen and the
        // transparent background lets it draw its own dim.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The view with this id in the dialog's layout, looked up once. */
    public View getCachedView(int id) {
        View view = cachedViews.get(id);
        // Before onCreateView or after the view is destroyed getView() is null, so null is
        // returned and nothing is cached; an id not found stores null, so it is looked up again on
        // the next call.
        if (view == null && getView() != null) {
            view = getView().findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view goes, so a view created again later is searched anew rather than
        // served stale entries.
        cachedViews.clear();
        super.onDestroyView();
    }
}
