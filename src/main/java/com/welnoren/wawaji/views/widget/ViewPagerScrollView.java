/*
 * Watches each touch stream before the ScrollView handles it and fires onTop at most once per
 * gesture. It fires when the view is scrolled to its top and the finger has moved down past the
 * system touch slop from where it went down. The event is always passed on, so normal scrolling is
 * unaffected.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A scroll view inside the vertical pager: pulled down while at its top, it tells its listener once
 * a gesture.
 */
public class ViewPagerScrollView extends ScrollView {

    private onTopListener mListener;
    private float mDownY;
    private boolean mTopFired;

    public ViewPagerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTopListener(onTopListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            // A new press re-arms the one-shot flag.
            mTopFired = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mTopFired && getScrollY() == 0
                && ev.getY() - mDownY > ViewConfiguration.get(getContext()).getScaledTouchSlop() && mListener != null) {
            // Example: with a slop of 16 px, a press at y 100 followed by a move to 120 gives 20,
            // so onTop fires.
            mTopFired = true;
            mListener.onTop();
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface onTopListener {
        void onTop();
    }
}
