/*
 * Hosts a screen with a ViewPager2 filled by PuzzleCollectionPagerAdapter and a TabLayout tied to
 * it by a TabLayoutMediator, with position 0 titled puzzles and the other position packs.
 * initViews needs the fragment's view to exist, because every widget is fetched through
 * findCachedView. A page-scroll callback writes isPageDragging and the tab listener reads it to
 * decide on the click sound. The listener also restyles the tab titles and reports a content click
 * when selectedTab changes.
 */
package app.mywork;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.minovex.game.mobile.font.NunitoTextView;
import com.oakever.pad.jigsaw.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.sound.SoundPlayer;
import app.base.BaseFragment;
import app.logging.Logger2;
import app.ui2.ViewHelper;
import analytics.EventUtil;
import puzzles.collection.ui.PuzzleCollectionPagerAdapter;

public final class MyWorkFragment extends BaseFragment {
    /**
     * Maps view ids to views already found under getView(). findCachedView fills it and
     * onDestroyView empties it, so views from a destroyed hierarchy are never handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    
    public static final int DEFAULT_TAB = 0;
    /**
     * Starts at 0, which matches the pager's first page, so when tab 0 is first selected nothing
     * is reported.
     */
    public int selectedTab = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_work;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((ViewPager2) findCachedView(com.minovex.game.mobile.R.id.my_work_viewpager)).setAdapter(new PuzzleCollectionPagerAdapter(this));
        // The two true flags make the mediator rebuild the tabs when the adapter changes and
        // smooth-scroll the pager when a tab is tapped.
        new TabLayoutMediator((TabLayout) findCachedView(com.minovex.game.mobile.R.id.my_work_tab), (ViewPager2) findCachedView(com.minovex.game.mobile.R.id.my_work_viewpager), true,
                true, (tab, position) -> {
                    tab.setCustomView(R.layout.item_my_work_tab);
                    // The titles follow PuzzleCollectionPagerAdapter's pages.
                    ((NunitoTextView) tab.getCustomView().findViewById(R.id.title_tv)).setText(position == 0 ? R.string.puzzles : R.string.packs);
                }).attach();
        ((TabLayout) findCachedView(com.minovex.game.mobile.R.id.my_work_tab)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // only a tap plays the sound, not a swipe
                if (!isPageDragging) {
                    SoundPlayer.instance.playClick();
                }

                View customView;
                NunitoTextView tabTitle;
                if (tab != null && (customView = tab.getCustomView()) != null) {
                    tabTitle = (NunitoTextView) customView.findViewById(R.id.title_tv);
                } else {
                    tabTitle = null;
                }
                if (tabTitle != null) {
                    // The selected title gets text_01 and font type 0; onTabUnselected sets
                    // text_03 and font type 3, so the two styles swap as the selection moves.
                    tabTitle.setTextColor(getResources().getColor(R.color.text_01));
                }
                if (tabTitle != null) {
                    tabTitle.setFontType(0);
                }

                // Reports only when the position changes, with the order of the two screen names
                // set by the tab being left. For example, moving from 0 to 1 passes
                // my_collection_scr and then my_puzzle_scr.
                if (!(tab != null && tab.getPosition() == selectedTab)) {
                    if (selectedTab == 0) {
                        EventUtil.INSTANCE.reportContentClick("my_collection_scr", "my_puzzle_scr", null);
                    } else {
                        EventUtil.INSTANCE.reportContentClick("my_puzzle_scr", "my_collection_scr", null);
                    }
                    selectedTab = tab.getPosition();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView;
                NunitoTextView tabTitle;
                if (tab != null && (customView = tab.getCustomView()) != null) {
                    tabTitle = (NunitoTextView) customView.findViewById(R.id.title_tv);
                } else {
                    tabTitle = null;
                }
                if (tabTitle != null) {
                    tabTitle.setTextColor(getResources().getColor(R.color.text_03));
                }
                if (tabTitle != null) {
                    tabTitle.setFontType(3);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ((ViewPager2) findCachedView(com.minovex.game.mobile.R.id.my_work_viewpager)).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; SETTLING (2) leaves the
                // flag alone. A swipe therefore stays marked as dragging while it settles, whereas
                // a tab tap settles without dragging and still plays the click.
                if (state == 0) {
                    isPageDragging = false;
                } else if (state == 1) {
                    isPageDragging = true;
                }

                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
    }

    public boolean isPageDragging;

    /**
     * Both name getters go by the type of the current page: a MyWorkPuzzlesFragment gives
     * my_puzzle_scr, and anything else, including no page found, gives my_collection_scr.
     */
    public final String getScreenName() {
        Fragment currentFragment = ViewHelper.findCurrentFragment((ViewPager2) 
                findCachedView(com.minovex.game.mobile.R.id.my_work_viewpager), 
                getChildFragmentManager());
        return currentFragment instanceof MyWorkPuzzlesFragment ? "my_puzzle_scr" : "my_collection_scr";
    }

    public final String getCurrentScreenName() {
        Fragment currentFragment = ViewHelper.findCurrentFragment((ViewPager2) 
                findCachedView(com.minovex.game.mobile.R.id.my_work_viewpager),
                getChildFragmentManager());
        return currentFragment instanceof MyWorkPuzzlesFragment ? "my_puzzle_scr" : "my_collection_scr";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(Log.WARN, "wewe", "onResume MyWORKFragment");
    }
    
    /**
     * On the first request it looks the id up under getView() and caches the view it finds. It
     * returns null before the view exists or when the id is absent; misses are not cached, so a
     * later call tries again.
     */
    public View findCachedView(int i) {
        View view = viewCache.get(i);
        if (view == null) {
            View viewRoot = getView();
            if (viewRoot == null) {
                view = null;
            } else {
                view = viewRoot.findViewById(i);
                if (view != null) {
                    viewCache.put(i, view);
                } else {
                    view = null;
                }
            }
        }
        
        return view;
    }
}
