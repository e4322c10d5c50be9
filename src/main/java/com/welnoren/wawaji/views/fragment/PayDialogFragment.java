/*
 * Inflates fragment_dialog_pay, closes when pay_ok_tv is tapped, and reports every dismissal to
 * the single onListener.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoren.wawaji.R;

/**
 * Shown after WeChat reports a payment done, while the payment status is checked.
 */
public class PayDialogFragment extends BaseDialogFragment {

    private onListener listener;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.fragment_dialog_pay, container, false));
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.findViewById(R.id.pay_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * onDismiss runs however the dialog closes: the button, the back key or a tap outside. The
     * listener hears each close, not only the button. Without a listener nothing is reported.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * Set this before show so the first dismissal is not missed.
     */
    public void setListener(onListener listener) {
        this.listener = listener;
    }

    public interface onListener {
        void onDismiss();
    }
}
