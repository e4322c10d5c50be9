/*
 * Shows a dialog with one confirm text view and an optional five-second countdown that ends by
 * calling a listener. Every constructor passes its arguments to RxDialog, stores the context and
 * inflates the layout, so the view exists before setSureListener or getSureView is used.
 * setCountDown starts the timer and stops any earlier one. cancelCountDown stops the timer and
 * clears the reference the two methods share.
 */
package com.welnoren.wawaji.views.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.utils.Rx2Timer;

import java.util.concurrent.TimeUnit;

public class RxDialogTurn extends RxDialog {

    private TextView mTvSure;
    private Rx2Timer countDownTimer;
    /**
     * The field is typed with the interface nested in RxDialogSureCancel. So
     * setOnCountDownCompleteLister accepts that interface, not the one declared at the end of this
     * class.
     */
    private RxDialogSureCancel.OnCountDownCompleteLister mOnCountDownCompleteLister;

    public RxDialogTurn(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    public RxDialogTurn(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    public RxDialogTurn(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogTurn(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public RxDialogTurn(Context context, float alpha, int gravity) {
        super(context, alpha, gravity);
        mContext = context;
        initView();
    }

    public void setCountDown() {
        doCountDown();
    }

    public void cancelCountDown(){
        if (countDownTimer!=null){
            countDownTimer.stop();
            // Clearing the reference makes repeated calls no-ops, and the next doCountDown skips
            // its stop step.
            countDownTimer = null;
        }
    }

    public TextView getSureView(){
        return mTvSure;
    }

    public void setSureListener(View.OnClickListener l){
        mTvSure.setOnClickListener(l);
    }
    private void initView() {
        View dialog_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_turn, null);
        mTvSure = (TextView) dialog_view.findViewById(R.id.tv_sure);
        setContentView(dialog_view);

        setCanceledOnTouchOutside(false);

    }

    // five one-second ticks, then the listener is notified
    private void doCountDown() {
        // Stopping the previous timer keeps repeated setCountDown calls from running two counts
        // that would both reach the listener.
        if (countDownTimer!=null){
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
                    // The field is read at completion, so the listener can be registered after the
                    // countdown has started.
                    if (mOnCountDownCompleteLister!=null){
                        mOnCountDownCompleteLister.onComplete();
                    }
                })
                .build();
        countDownTimer.start();
    }


    public void setOnCountDownCompleteLister(RxDialogSureCancel.OnCountDownCompleteLister onCountDownCompleteLister) {
        mOnCountDownCompleteLister = onCountDownCompleteLister;
    }

    public interface OnCountDownCompleteLister {
        void onComplete();
    }
}
