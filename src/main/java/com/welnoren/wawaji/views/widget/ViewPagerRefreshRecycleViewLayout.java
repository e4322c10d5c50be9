package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The refreshable list on a page of ViewPagerInViewPager, which keeps the page's touches from the
 * vertical pager.
 */
public class ViewPagerRefreshRecycleViewLayout extends RefreshRecycleViewLayout {

    public ViewPagerRefreshRecycleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
