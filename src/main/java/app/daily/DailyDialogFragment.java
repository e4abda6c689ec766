/*
 * Shows a daily popup whose ViewPager2 pages through month labels held by a DailyViewModel scoped
 * to this fragment, and binds the date, counter and status views to that model's LiveData. Swipes
 * and the left and right buttons all write the shared pageIndex, and observers react to it and to
 * the month label derived from it. Views are found through a per-id cache that is emptied when the
 * view is destroyed.
 */
package app.daily;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.minovex.game.mobile.R;
import com.minovex.game.mobile.extention.AnimEffect;
import com.minovex.game.mobile.font.NunitoTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.fragment.BasePopupFragment;
import app.ui2.BindingObserver;
import app.ui2.ViewHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class DailyDialogFragment extends BasePopupFragment {
    public static final int INITIAL_INDEX = 0;

    public final Lazy<DailyViewModel> viewModelLazy;
    /**
     * Maps resource ids to views so repeated findCachedView calls skip findViewById; emptied in
     * onDestroyView and clearViewCache.
     */
    public Map<Integer, View> viewCache2;

    public DailyDialogFragment() {
        super();
        viewCache2 = new LinkedHashMap();

        // The view model owner is this fragment, resolved lazily without locking; the store,
        // extras and factory providers all read this same lazy owner, so they agree on one
        // instance.
        final Function0 function0 = new FragmentProvider(this);
        final Lazy<ViewModelStoreOwner> lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(function0));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DailyViewModel.class), new StoreProvider(lazy), new ExtrasProvider(null, lazy), new FactoryProvider(this, lazy));
    }

    @Override
    public int getContentLayoutId() {
        return com.oakever.pad.jigsaw.R.layout.dialog_daily;
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);

        // The adapter is built from the month list, and the pager then starts at pageIndex, which
        // the view model sets to the newest month.
        final MonthPagerAdapter adapter = new MonthPagerAdapter(this, getViewModel().months);
        ViewHelper.setClickEffect((ImageView) findCachedView(R.id.back_btn), new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                animateOut(animDuration);
                return Unit.INSTANCE;
            }
        });

        ((ViewPager2) findCachedView(R.id.view_pager)).setAdapter(adapter);
        ((ViewPager2) findCachedView(R.id.view_pager)).setCurrentItem(getViewModel().pageIndex.getValue(), false);

        ((ViewPager2) findCachedView(R.id.view_pager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes write the selected page back into pageIndex, so swipes and button taps
                // both go through that one value.
                getViewModel().pageIndex.setValue(position);
            }
        });

        ViewHelper.bindText((NunitoTextView) findCachedView(R.id.date_tv), getViewModel().dateText, this);
        // Counter text like "3/3" or "3/3,5/5" is complete when every pair is full
        final Pattern pattern = Pattern.compile("^(\\d+)/\\1(,(\\d+)/\\3)*$");
        // The mapping styles the counter; for example 2/3 fails the backreference because the two
        // numbers differ, so num_tv gets the text_03 color and the icon is hidden.
        ViewHelper.bindText((NunitoTextView) findCachedView(R.id.num_tv), Transformations.map(getViewModel().numberText, new CompletionColorizer(pattern, this)), this);
        getViewModel().status.observe(this, new ImageObserver(this, 0));

        getViewModel().pageIndex.observe(this, new BindingObserver(this));
        getViewModel().selectedMonth.observe(this, new ImageObserver(this, 1));


        ViewHelper.increaseTouchSlop((ViewPager2) findCachedView(R.id.view_pager));

        ViewHelper.setClickEffect((ImageView)findCachedView(R.id.left_btn), AnimEffect.EFFECT_ALPHA, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                // The button only changes pageIndex; the observers registered on pageIndex handle
                // the new value.
                getViewModel().pageIndex.setValue(getViewModel().pageIndex.getValue() - 1);
                return Unit.INSTANCE;
            }
        });
        ViewHelper.setClickEffect((ImageView) findCachedView(R.id.right_btn), AnimEffect.EFFECT_ALPHA, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                getViewModel().pageIndex.setValue(getViewModel().pageIndex.getValue() + 1);
                return Unit.INSTANCE;
            }
        });
    }

    public final DailyViewModel getViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache keeps views from the destroyed hierarchy from being returned once the
        // view is recreated.
        this.viewCache2.clear();
    }

    /**
     * Returns the cached view for an id, otherwise looks it up in the current root view and caches
     * it; returns null before the view exists or when the id is absent, and such misses are not
     * cached, so a later call retries.
     */
    @Override
    public View findCachedView(int id) {
        final Map<Integer, View> viewMap = this.viewCache2;
        View view = (View)viewMap.get(id);
        if (view == null) {
            final View v = this.getView();
            if (v == null) {
                return null;
            }
            view = v.findViewById(id);
            if (view != null) {
                viewMap.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.viewCache2.clear();
    }
}
