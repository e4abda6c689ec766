/*
 * Grid layout manager that overrides horizontal placement: items counted past the top rows are
 * laid out in equal columns inside a side inset, with top and bottom kept as given.
 */
package com.minovex.game.mobile.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public class CustomGridLayoutManager extends GridLayoutManager {
    private int mTopRows = 2; // 前两排的数量，假设前两排均匀排列
    private int mHorizontalSpace;

    public CustomGridLayoutManager(Context context, int spanCount, int horizontalSpace) {
        super(context, spanCount);
        mHorizontalSpace = horizontalSpace;
    }

    @Override
    public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        int position = getPosition(child);
        int spanCount = getSpanCount();
        // For span counts of 2 or more, every position from 1 up yields a row of at least 2, since
        // (1 - 2) / spanCount truncates to 0; only position 0 keeps the default placement.
        int row = position <= 0 ? position : ((position - mTopRows) / spanCount) + mTopRows; // 计算当前 item 所在的行号


        if (row >= mTopRows) { // 从第三排开始，左右两侧留有空隙
            // 计算每个 item 的左右位置和宽度
            int column = (position - 1) % spanCount;
            int totalWidth = getWidth() - 2 * mHorizontalSpace;
            int itemWidth = totalWidth / spanCount;
            // Example: width 1080, inset 30 and 3 spans give item width 340; position 4 lands in
            // column 0, from 30 to 370.
            left = mHorizontalSpace + column * itemWidth;
            right = left + itemWidth;
        }

        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
    }
}
