package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The order screen's pager; its page-change listener is ViewPager's OnPageChangeListener.
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
