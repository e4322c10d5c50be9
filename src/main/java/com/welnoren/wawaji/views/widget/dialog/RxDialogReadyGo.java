/*
 * Plays a frame animation on the dialog's image as soon as the dialog is built, and calls a
 * registered listener once a delay has passed. Each constructor passes its arguments to the
 * matching RxDialog constructor, stores the context and calls initView. initView inflates the
 * layout, starts the animation and posts the delayed callback. The listener may be set after
 * construction, because the callback reads the field only when it runs.
 */
package com.welnoren.wawaji.views.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.welnoren.wawaji.R;

/**
 * <p>
 * 简    介 游戏准备动画dialog
 */

public class RxDialogReadyGo extends RxDialog {

    private ImageView mImageReadyGo;
    private AnimationDrawable animationDrawable;
    private OnAnimCompleteLister mOnAnimCompleteLister;

    public RxDialogReadyGo(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogReadyGo(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        mContext = context;
        initView();
    }

    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_ready_go, null);
        mImageReadyGo = (ImageView) dialog_view.findViewById(R.id.imageReadyGo);
        setContentView(dialog_view);


        // The cast assumes the layout gives imageReadyGo an AnimationDrawable. Any other drawable
        // throws ClassCastException here, inside every constructor.
        animationDrawable = (AnimationDrawable) mImageReadyGo.getDrawable();
        animationDrawable.start();
        // notify the listener one second after the animation starts
        mImageReadyGo.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The field stays null until setOnAnimCompleteLister is called. If nothing is
                // registered when the delay ends, the callback does nothing and is not posted
                // again.
                if (mOnAnimCompleteLister!=null){
                    mOnAnimCompleteLister.onComplete();
                }
            }
        }, 1000);

        setCanceledOnTouchOutside(false);

    }


    public void setOnAnimCompleteLister(OnAnimCompleteLister onAnimCompleteLister) {
        mOnAnimCompleteLister = onAnimCompleteLister;
    }

    public interface OnAnimCompleteLister {
        void onComplete();
    }
}
