/*
 * Six-item theme picker. Inflating the layout binds one item view per id, and a click on item i
 * stores i under the theme key in the default MMKV store, highlights that item alone and then
 * passes i to the callback if one is set. The static arrays are parallel lookup tables of six
 * resource ids each, one per item position, so a stored theme index picks a matching color or
 * drawable from any of them.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.minovex.game.mobile.widget.shadow.ShadowFrameLayout;
import com.oakever.pad.jigsaw.R;
import com.tencent.mmkv.MMKV;

import listener.SimpleClickListener;

public class ChooseThemeView extends ShadowFrameLayout {

    /**
     * Resource names run white, light green, light yellow, black, dark blue, dark yellow for
     * indexes 0 to 5.
     */
    public static int[] gameTopBgColors = new int[]{
            R.color.theme_icon_white,
            R.color.theme_icon_light_green,
            R.color.theme_icon_light_yellow,
            R.color.theme_icon_black, R.color.theme_icon_dark_blue,
            R.color.theme_icon_dark_yellow,
    };

    public static int[] gameBottomBgColors = new int[]{
            R.color.rcl_bg_white,
            R.color.rcl_bg_light_green,
            R.color.rcl_bg_light_yellow,
            R.color.rcl_bg_black,
            R.color.rcl_bg_dark_blue,
            R.color.rcl_bg_dark_yellow,
    };

    /**
     * Indexes 0 to 2 all use the dark placeholder and 3 to 5 the light one, unlike the per-index
     * tables beside it.
     */
    public static int[] sloganIcons = new int[]{
            R.drawable.img_placeholder_ad_dark,
            R.drawable.img_placeholder_ad_dark,
            R.drawable.img_placeholder_ad_dark,
            R.drawable.img_placeholder_ad_light,
            R.drawable.img_placeholder_ad_light,
            R.drawable.img_placeholder_ad_light,
    };

    public static int[] themeContainerBgColors = new int[]{
            R.color.bg_func_container_white,
            R.color.bg_func_container_light_green,
            R.color.bg_func_container_light_yellow,
            R.color.bg_func_container_black,
            R.color.bg_func_container_dark_blue,
            R.color.bg_func_container_dark_yellow
    };

    public static int[] sweepIcons = new int[]{
            R.drawable.ic_sweep_selector_purple,
            R.drawable.ic_sweep_selector_green,
            R.drawable.ic_sweep_selector_orange,
            R.drawable.ic_sweep_selector_purple_light,
            R.drawable.ic_sweep_selector_blue,
            R.drawable.ic_sweep_selector_orange_light
    };

    public static int[] edgeIcons = new int[]{
            R.drawable.ic_edge_selector_purple,
            R.drawable.ic_edge_selector_green,
            R.drawable.ic_edge_selector_orange,
            R.drawable.ic_edge_selector_purple_light,
            R.drawable.ic_edge_selector_blue,
            R.drawable.ic_edge_selector_orange_light
    };

    public static int[] seeIcons = new int[]{
            R.drawable.ic_see_large_selector_purple,
            R.drawable.ic_see_large_selector_green,
            R.drawable.ic_see_large_selector_orange,
            R.drawable.ic_see_large_selector_purple_light,
            R.drawable.ic_see_large_selector_blue,
            R.drawable.ic_see_large_selector_orange_light
    };

    public static int[] funcBtnSelectedBg = new int[]{
            R.drawable.bg_btn_func_selected_purple,
            R.drawable.bg_btn_func_selected_green,
            R.drawable.bg_btn_func_selected_orange,
            R.drawable.bg_btn_func_selected_purple_light,
            R.drawable.bg_btn_func_selected_blue,
            R.drawable.bg_btn_func_selected_orange_light
    };

    /**
     * Split like the slogan icons but reversed: light for 0 to 2, dark for 3 to 5; puzzleAreaBg
     * follows this split and puzzleAreaContainerBg the opposite one.
     */
    public static int[] trayBg = new int[]{
            R.drawable.img_sdw_tray_light,
            R.drawable.img_sdw_tray_light,
            R.drawable.img_sdw_tray_light,
            R.drawable.img_sdw_tray_dark,
            R.drawable.img_sdw_tray_dark,
            R.drawable.img_sdw_tray_dark
    };

    public static int[] themeIcons = new int[]{
            R.drawable.ic_theme_selector_purple,
            R.drawable.ic_theme_selector_green,
            R.drawable.ic_theme_selector_orange,
            R.drawable.ic_theme_selector_purple_light,
            R.drawable.ic_theme_selector_blue,
            R.drawable.ic_theme_selector_orange_light
    };

    public static int[] homeBtnBgs = new int[]{
            R.drawable.bg_btn_home_selector_purple,
            R.drawable.bg_btn_home_selector_green,
            R.drawable.bg_btn_home_selector_orange,
            R.drawable.bg_btn_home_selector_purple_light,
            R.drawable.bg_btn_home_selector_blue,
            R.drawable.bg_btn_home_selector_orange_light
    };
    public static int[] puzzleAreaBg = new int[] {
            R.drawable.img_puzzle_area_inner_shadow_light,
            R.drawable.img_puzzle_area_inner_shadow_light,
            R.drawable.img_puzzle_area_inner_shadow_light,
            R.drawable.img_puzzle_area_inner_shadow_dark,
            R.drawable.img_puzzle_area_inner_shadow_dark,
            R.drawable.img_puzzle_area_inner_shadow_dark
    };
    public static int[] puzzleAreaContainerBg = new int[] {
            R.drawable.img_puzzle_area_stroke_dark,
            R.drawable.img_puzzle_area_stroke_dark,
            R.drawable.img_puzzle_area_stroke_dark,
            R.drawable.img_puzzle_area_stroke_light,
            R.drawable.img_puzzle_area_stroke_light,
            R.drawable.img_puzzle_area_stroke_light
    };

    /**
     * Filled by initView in the order of itemViewIds; its length sets how many items the loops
     * visit.
     */
    private ChooseThemeItemView[] itemViews = new ChooseThemeItemView[6];

    /**
     * Each id must name a ChooseThemeItemView in the inflated layout, or the cast in initView
     * fails.
     */
    private int[] itemViewIds = new int[]{
            R.id.theme_item1,
            R.id.theme_item2,
            R.id.theme_item3,
            R.id.theme_item4,
            R.id.theme_item5,
            R.id.theme_item6
    };

    public ChooseThemeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Receives the chosen index after it has been stored and highlighted.
     */
    public interface CallBack {
        void updatePuzzleView(int index);
    }

    public CallBack callBack;

    public void initView(Context context) {
        View.inflate(context, R.layout.view_choose_theme, this);
        for (int i = 0; i < itemViews.length; i++) {
            // Copied to a final local so each listener keeps its own position.
            final int position = i;
            itemViews[i] = (ChooseThemeItemView) findViewById(itemViewIds[i]);
            // The item's index equals its slot, which setTheme compares against.
            itemViews[i].index=i;
            itemViews[i].setOnClickListener(new SimpleClickListener(100) {
                @Override
                public void onSingleClick(View v) {
                    // Stores and highlights before notifying, so the callback sees the new
                    // selection already saved.
                    setTheme(position);
                    if (callBack != null) {
                        callBack.updatePuzzleView(position);
                    }
                }
            });

        }
    }

    /**
     * A null callback is allowed; clicks then only store and highlight.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setTheme(int index) {
        // Written on every call, including calls not caused by a click.
        MMKV.defaultMMKV().encode("MMKV_THEME_INDEX", index);
        // Example: setTheme(3) selects item 3 and clears the other five; an index outside 0 to 5
        // is still stored but leaves every item unselected.
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i].setSelected(itemViews[i].index == index);
        }

    }


    public ChooseThemeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Each constructor ends in initView, so the items and listeners exist right after
        // construction.
        initView(context);
    }

    public ChooseThemeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
