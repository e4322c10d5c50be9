/*
 * Shows a dialog with a success or failure image, a confirm text view and a cancel text view, plus
 * an optional five-second countdown that ends by calling a listener. Every constructor calls
 * initView, so the views exist before any setter or getter runs. Callers set the texts and click
 * listeners and choose the image with setRxDialogResult. They start the countdown with
 * setCountDown and stop it with cancelCountDown, and the timer reference is the state those two
 * calls share.
 */
package com.welnoren.wawaji.views.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.utils.Rx2Timer;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 简    介 抓中不中dialog
 */

public class RxDialogSureCancel extends RxDialog {

    private TextView mTvSure;
    private TextView mTvCancel;
    private Rx2Timer countDownTimer;
    private OnCountDownCompleteLister mOnCountDownCompleteLister;
    private Context mContext;
    private ImageView mImageSuccess;
    private ImageView mImageFail;

    public RxDialogSureCancel(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public RxDialogSureCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public RxDialogSureCancel(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogSureCancel(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogSureCancel(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        mContext = context;
        initView();
    }
  public TextView getSureView(){
        return mTvSure;
  }
    public void setCancel(String strCancel) {
        mTvCancel.setText(strCancel);
    }

    public void setSure(String strSure) {
        mTvSure.setText(strSure);
    }

    public TextView getCancelView(){
        return mTvCancel;
    }
    public void setCountDown() {
        doCountDown();
    }

    /**
     * Setting the field to null makes a second call a no-op. It also stops a later setCountDown
     * from stopping an already stopped timer.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    public void setSureListener(View.OnClickListener l) {
        mTvSure.setOnClickListener(l);
    }

    public void setCancelListener(View.OnClickListener l) {
        mTvCancel.setOnClickListener(l);
    }
    /**
     * Only SUCCESS shows the success image, while FAIL and null both show the failure image. The
     * hidden image is set to GONE, so it takes no space.
     */
    public void setRxDialogResult(RxDialogResult result){
        if (result == RxDialogResult.SUCCESS){
            mImageSuccess.setVisibility(View.VISIBLE);
            mImageFail.setVisibility(View.GONE);
        }else{
            mImageSuccess.setVisibility(View.GONE);
            mImageFail.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_false, null);
        mTvSure = (TextView) dialog_view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) dialog_view.findViewById(R.id.tv_cancel);
        mImageSuccess = (ImageView) dialog_view.findViewById(R.id.imageSuccess);
        mImageFail = (ImageView) dialog_view.findViewById(R.id.imageFail);
        setContentView(dialog_view);

        // Touches outside the dialog no longer dismiss it. The back key still follows the dialog's
        // cancelable setting.
        setCanceledOnTouchOutside(false);

    }

    // five one-second ticks, then the listener is notified
    private void doCountDown() {
        // Stopping the running timer first means a repeated setCountDown restarts the count.
        // Otherwise two timers would run, and each would call the listener.
        if (countDownTimer != null) {
            countDownTimer.stop();
        }
        countDownTimer = Rx2Timer.builder()
                .initialDelay(0)
                .period(1)
                .take(5)
                .unit(TimeUnit.SECONDS)
                .onEmit(count -> {
                })
                .onError(throwable -> {

                })
                .onComplete(() -> {
                    // The field is read when the timer completes, so a listener set after
                    // setCountDown but before the count ends is still used.
                    if (mOnCountDownCompleteLister != null) {
                        mOnCountDownCompleteLister.onComplete();
                    }
                })
                .build();
        countDownTimer.start();
    }


    public void setOnCountDownCompleteLister(OnCountDownCompleteLister onCountDownCompleteLister) {
        mOnCountDownCompleteLister = onCountDownCompleteLister;
    }

    public interface OnCountDownCompleteLister {
        void onComplete();

    }
    public enum RxDialogResult{
        SUCCESS,FAIL;
    }
}
