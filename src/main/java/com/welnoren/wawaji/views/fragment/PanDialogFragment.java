/*
 * Base prize dialog. It inflates dialog_pan, keeps pan_title_tv in titleTv, and closes when
 * pan_ok_tv is tapped. Subclasses call super.initView first and then set titleTv's text or show
 * more views.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;

/**
 * Tells the user that the wheel's spin won a prize; "OK" closes it.
 */
public class PanDialogFragment extends BaseDialogFragment {

    /**
     * Null until initView runs, so subclasses may touch it only after super.initView.
     */
    protected TextView titleTv;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.dialog_pan, container, false));
    }

    @Override
    protected void initView(View v) {
        titleTv = (TextView) v.findViewById(R.id.pan_title_tv);
        v.findViewById(R.id.pan_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
