/*
 * Self-scrolling list. A Runnable posted on the view's own message queue scrolls one pixel and
 * reposts itself every 16 ms for as long as running is set.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that scrolls itself slowly between start() and stop(); its adapter makes it endless.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * 16 ms gives about 62 steps a second, so the list moves about 62 pixels a second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // The layout manager scrolls only along its own axis, so one of the two pixels has
                // no effect.
                scrollBy(1, 1);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Clearing any pending run first keeps repeated start calls from queuing two loops, which
        // would double the speed.
        removeCallbacks(poll);
        running = true;
        postDelayed(poll, TIME_AUTO_POLL);
    }

    public void stop() {
        // With running false, a run already queued returns without reposting, even before
        // removeCallbacks.
        running = false;
        removeCallbacks(poll);
    }
}
