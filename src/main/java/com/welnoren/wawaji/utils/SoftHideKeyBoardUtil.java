/*
 * Attaches a global-layout listener to the activity's content child. On each layout pass resize
 * compares the bottom of the visible window area with the root view's height: when more than a
 * quarter is hidden, the child's height becomes the visible bottom, otherwise it goes back to
 * match parent. The object stays alive only through the listener it registers.
 */
package com.welnoren.wawaji.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the focused input above the soft keyboard on full-screen activities (where adjustResize
 * does not work): the content is shrunk to the visible height.
 */
public class SoftHideKeyBoardUtil {
    private final View mChild;
    private final FrameLayout.LayoutParams mParams;
    private int mPreviousHeight;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        // setContentView must already have run: the content frame needs a child whose params are
        // FrameLayout params, or this throws.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChild = content.getChildAt(0);
        mParams = (FrameLayout.LayoutParams) mChild.getLayoutParams();
        mChild.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        mChild.getWindowVisibleDisplayFrame(r);
        int visible = r.bottom;
        // Skips layouts with an unchanged bottom, which also stops requestLayout from looping; 0
        // means the frame is not known yet.
        if (visible != mPreviousHeight && visible > 0) {
            int full = mChild.getRootView().getHeight();
            // Example: root 1920 px and visible bottom 1100 hides 820 px, more than 480, so the
            // height becomes 1100; a visible bottom of 1850 hides only 70 px and restores
            // MATCH_PARENT.
            mParams.height = full - visible > full / 4 ? visible : ViewGroup.LayoutParams.MATCH_PARENT;
            mChild.requestLayout();
            mPreviousHeight = visible;
        }
    }
}
