/*
 * Places items left to right, wrapping to a new row when the next one would pass the right padding
 * edge. onLayoutChildren lays out every item and records totalHeight. scrollVerticallyBy and the
 * next layout pass use totalHeight and scrollY to keep scrolling inside the content.
 */
package com.example.jiekou.Route;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 流式布局：子项从左到右排列，一行放不下就换行。调用方 setAutoMeasureEnabled(true) 后，
 * wrap_content 的 RecyclerView 按内容定高；内容比控件高时可以上下滚动。
 */
public class MyLayoutManager extends RecyclerView.LayoutManager {
    private int totalHeight;//内容总高度
    private int scrollY;//已滚动的距离

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left, y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left check lets an item wider than the row sit alone on its own row. With
            // right at 100, items 60 and 50 wide put the second on a new row.
            if (x + w > right && x > left) {//放不下，换行
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // Keeps the old offset valid after relayout: content 500 tall in a 400 view allows at most
        // 100, and content shorter than the view allows 0.
        scrollY = Math.min(scrollY, Math.max(0, totalHeight - getHeight()));
        offsetChildrenVertical(-scrollY);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the step to the scrollable range: scrollY 80, range 100 and dy 50 give d = 20.
        // Returning d tells RecyclerView how much of the scroll was used.
        int d = Math.max(-scrollY, Math.min(dy, Math.max(0, totalHeight - getHeight()) - scrollY));
        scrollY += d;
        offsetChildrenVertical(-d);
        return d;
    }
}
