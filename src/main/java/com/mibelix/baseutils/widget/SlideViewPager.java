/*
 * View pager that leaves touches in a 120dp band at its top to its children while index is 0, so
 * drags there do not turn the page; everywhere else it intercepts as usual.
 */
package com.mibelix.baseutils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.mibelix.baseutils.utils.BitmapUtils;

public class SlideViewPager extends ViewPager {
    public SlideViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    Context context;
    /**
     * The page the caller reports as current; paging does not update it, so callers keep it in
     * step through setIndex.
     */
    int index = 0;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 第一页顶部区域内的触摸不拦截
        if (ev.getY() < BitmapUtils.dp2px(context, 120.0F) && index == 0)return false;
        return super.onInterceptTouchEvent(ev);
    }
}
