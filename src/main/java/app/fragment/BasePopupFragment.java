/*
 * Base for popup screens. The shared base layout supplies a container, and each subclass's content
 * layout is inflated into it. initViews posts an AnimEndAction, schedules a delayed FragmentTask,
 * hooks the container's dismiss callback to animateOut and pushes the fragment onto FragmentStack.
 * onDestroy reports a screen-show event naming the page below this one, then pops itself.
 * onDestroyView cancels any pending delayed task and empties the view cache that findCachedView
 * fills.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.minovex.game.mobile.JPApplication;
import com.minovex.game.mobile.R;
import com.minovex.game.mobile.widget.CustomNestedScrollingParent;

import app.ads2.AdUtils;
import analytics.EventUtil;
import app.analytics2.Logger2;
import app.base.BaseFragment;
import app.debug.DebugTabClickListener;
import app.gameload.FragmentStack;
import app.main.MainFragment;
import app.task.AnimEndAction;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BasePopupFragment extends BaseFragment {

    public static final int NO_ID = 0;
    /**
     * Lookups made by findCachedView, keyed by view id; emptied in onDestroyView so views from a
     * destroyed hierarchy are never handed back.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Delay in milliseconds before showTask runs; animateOut ignores this field and uses the
     * duration passed to it.
     */
    public final long animDuration = 600L;

    /**
     * 是否发送界面展示统计
     */
    public boolean eventEnabled = true;

    /**
     * Kept so onDestroyView can remove it from the main handler when the view goes away within the
     * delay.
     */
    private Runnable showTask;




    @Override
    public void initViews(Bundle savedInstanceState) {
        // The base layout's dialog_root must be a FrameLayout or this cast throws
        // ClassCastException.
        final FrameLayout rootView = (FrameLayout) this.rootView.findViewById(com.oakever.pad.jigsaw.R.id.dialog_root);

        // Passing the container as root attaches the inflated content layout to it as a child.
        LayoutInflater.from(requireContext())
                .inflate(getContentLayoutId(), rootView);
        ((CustomNestedScrollingParent)findCachedView(R.id.dialog_root)).post(new AnimEndAction(this));

        showTask = new FragmentTask(this, 1);
        JPApplication.mainHandler.postDelayed(showTask, animDuration);


        ((CustomNestedScrollingParent)findCachedView(R.id.dialog_root))
                .registerDismissListener(new Function1<Long, Unit>(){
                    @Override
                    public Unit invoke(Long aLong) {
                        animateOut(aLong);
                        return Unit.INSTANCE;
                    }
                });

        ((FrameLayout)findCachedView(R.id.popup_base_root))
                .setOnClickListener(DebugTabClickListener.SECOND);

        // Paired with the pop at the end of onDestroy.
        FragmentStack.INSTANCE.push(this);
    }

    public  void sendScreenShow() {
        EventUtil.INSTANCE.reportScreenShow(FragmentStack.screenNames.get(getClass()), FragmentStack.currentScreenName(), pageTag);
    }

    /**
     * Slides the container down by its own height, so it ends fully below its starting position,
     * then runs a FragmentTask with code 0.
     */
    public final void animateOut(long animDuration) {
        ((CustomNestedScrollingParent)findCachedView(R.id.dialog_root))
                .animate()
                .translationY(((CustomNestedScrollingParent)findCachedView(R.id.dialog_root)).getHeight())
                .setDuration( animDuration )
                .setInterpolator(AdUtils.createStandardInterpolator())
                .withEndAction( new FragmentTask( this, 0 ) )
                .start();
    }


    @Override
    public void onDestroy() {
        if (eventEnabled){
            String currentScreen = FragmentStack.currentScreenName();
            String screenName = FragmentStack.screenNames.get(getClass());
            Logger2.log(Log.WARN, "learnings send event", "sendScrShowDestroy   " + currentScreen + " " + screenName);
            ArrayList<BaseFragment> fragmentList = FragmentStack.fragmentList;
            String fromPage = null;
            // 取栈中当前页面下面一层的页面名
            if (!fragmentList.isEmpty() && fragmentList.size() > 1) {
                BaseFragment previous = fragmentList.get(fragmentList.size() - 2);
                if (previous instanceof MainFragment) {
                    MainFragment mainFragment = (MainFragment) previous;
                    int currentTab = mainFragment.getSelectedTab();
                    // Only tab 1 yields a fromPage, the discovery category id; any other tab
                    // leaves it null.
                    if (currentTab != 0 && currentTab == 1) {
                        fromPage = mainFragment.getDiscoveryCategoryId();
                    }
                } else {
                    fromPage = previous.pageTag;
                }
            }
            // Throws NullPointerException if either name is null, e.g. when this class has no
            // entry in screenNames.
            EventUtil.INSTANCE.reportScreenShow(Objects.requireNonNull(currentScreen), Objects.requireNonNull(screenName), fromPage);
        }
        super.onDestroy();
        // Popped only after the event is reported, so the stack read above still includes this
        // fragment.
        FragmentStack.INSTANCE.pop(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public abstract int getContentLayoutId();

    @Override
    public int getLayoutId() {
        return com.oakever.pad.jigsaw.R.layout.fragment_base_popup;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (showTask != null) {
            JPApplication.mainHandler.removeCallbacks(showTask);
            showTask = null;
        }
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Returns null before the view exists or when the id is absent; such misses are not cached, so
     * a later call looks again.
     */
    public View findCachedView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = getView();
            if (view != null) {
                view = view.findViewById(viewId);
                if (view != null) {
                    viewCache.put(viewId, view);
                }
            }
        }
        return view;
    }



}
