package com.welnoren.wawaji.views.fragment;

import android.view.View;

import com.welnoren.wawaji.R;

/**
 * Tells the user that the draw was refused.
 */
public class PanFailDialogFragment extends PanDialogFragment {

    @Override
    protected void initView(View v) {
        super.initView(v);
        titleTv.setText(R.string.pan_fail);
    }
}
