/*
 * Builds the wheel as a RotatePan child inset by a fixed rim, draws the rim and its sixteen lights
 * itself, and drives the spin with an ObjectAnimator on the pan's rotation. A self-reposting
 * Runnable toggles the blink flag and redraws until the animator's end callback removes it, so the
 * lights alternate only while the wheel turns.
 */
package com.welnoren.wawaji.views.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * The lucky wheel: a rim of lights around a RotatePan, with the views of the layout (the start
 * button) on top. rotate(position, delayTime) spins the pan until slot position stops under the
 * pointer at the top, blinking the rim lights every delayTime ms meanwhile, and then calls
 * endAnimation(position).
 */
public class LuckPanLayout extends RelativeLayout {

    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private static final int LIGHTS = 16;
    private static final long SPIN_TIME = 4000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RotatePan rotatePan;
    private AnimationEndListener animationEndListener;
    private boolean blink;
    private int delayTime;

    private final Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            blink = !blink;
            invalidate();
            postDelayed(this, delayTime);
        }
    };

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the rim and lights would not be drawn.
        setWillNotDraw(false);
        rotatePan = new RotatePan(context);
        // A 24 dp margin converted to pixels, for example 48 px at density 2, leaves the ring
        // around the pan free for the lights.
        int rim = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(rim, rim, rim, rim);
        // Index 0 puts the pan first in drawing order, beneath every other child such as the start
        // button.
        addView(rotatePan, 0, params);
    }

    public void setAnimationEndListener(AnimationEndListener l) {
        animationEndListener = l;
    }

    public void setStr(String... strs) {
        rotatePan.setStr(strs);
    }

    public RotatePan getRotePan() {
        return rotatePan;
    }

    public void rotate(final int position, int delayTime) {
        this.delayTime = delayTime;
        // Starting from the angle modulo 360 gives each spin the same length instead of adding to
        // the previous total.
        float from = rotatePan.getRotation() % 360;
        // Five full turns plus the angle that brings the slot to the top: position 0 gives 1800,
        // and position 3 gives 1800 + 225 = 2025.
        float to = 360 * 5 + (360 - position * 360f / RotatePan.COUNT) % 360;
        ObjectAnimator animator = ObjectAnimator.ofFloat(rotatePan, View.ROTATION, from, to);
        animator.setDuration(SPIN_TIME);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeCallbacks(blinkTask);
                if (animationEndListener != null) animationEndListener.endAnimation(position);
            }
        });
        // Removing any pending task first keeps a second spin from running two blink loops at
        // once.
        removeCallbacks(blinkTask);
        post(blinkTask);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(Color.parseColor("#FF783E"));
        canvas.drawCircle(cx, cy, r, paint);
        for (int i = 0; i < LIGHTS; i++) {
            // Parsed as (i is even) == blink, so even and odd lights swap colours on every blink.
            paint.setColor(i % 2 == 0 == blink ? Color.WHITE : Color.parseColor("#FFE200"));
            double a = Math.toRadians(i * 360.0 / LIGHTS);
            // Light i sits i * 22.5 degrees clockwise from the top, at 92% of the radius.
            canvas.drawCircle(cx + (float) (Math.sin(a) * r * 0.92f), cy - (float) (Math.cos(a) * r * 0.92f), r / 30, paint);
        }
    }
}
