/*
 * Base fragment that inflates the layout given by getLayoutId, binds ButterKnife fields against
 * it, then hands control to initViews once the view exists. Subclasses supply only those two
 * methods. onCreateView stores the inflated view in rootView and the binding in unbinder, and
 * onDestroyView releases that binding. A back press removes the fragment through the hosting
 * MainActivity.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.minovex.game.mobile.func.MainActivity;

public abstract class BaseFragment extends Fragment {

    public String pageTag = null;
    public Unbinder unbinder;
    public View rootView;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }

    /**
     * The host activity must be a MainActivity, or the cast throws ClassCastException. This asks
     * the activity to remove the fragment and then returns false.
     */
    public boolean onBackPressed() {
        ((MainActivity) requireActivity()).removeFragment(this, true);
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only in onCreateView, so this relies on onCreateView having run for
        // the view being destroyed.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so rootView and the ButterKnife-bound fields are already
        // set when initViews runs.
        initViews(savedInstanceState);
    }

    /**
     * implement to get layout id
     *
     * @return layout id res
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * implement to initialize views
     *
     * @param savedInstanceState bundle
     */
    public abstract void initViews(Bundle savedInstanceState);
}
