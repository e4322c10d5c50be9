/*
 * A one-second Handler loop decrements a seconds total and redraws the text after each step.
 * setTime loads the total and displays it without starting the loop, and start begins ticking one
 * second later.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * A h:mm:ss countdown. Hours have no upper bound. start() replaces a countdown already running,
 * and the done listener is called once the time reaches zero.
 */
public class SnapUpCountDownTimerView extends TextView {

    public interface timeDoneListener {
        void done();
    }

    private final Handler handler = new Handler();
    private long secondsLeft;
    private timeDoneListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The guard keeps the count at zero, so a countdown started at zero still ends with
            // one done call after a second.
            if (secondsLeft > 0) secondsLeft--;
            show();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.done();
            }
        }
    };

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTime(int hours, int minutes, int seconds) {
        // Long multiplication keeps a large hour count from overflowing int; 1 h 2 min 5 s gives
        // 3725, shown as 01:02:05.
        secondsLeft = hours * 3600L + minutes * 60L + seconds;
        show();
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void setTimeDoneListener(timeDoneListener listener) {
        this.listener = listener;
    }

    private void show() {
        setText(String.format(Locale.US, "%02d:%02d:%02d", secondsLeft / 3600, secondsLeft / 60 % 60, secondsLeft % 60));
    }
}
