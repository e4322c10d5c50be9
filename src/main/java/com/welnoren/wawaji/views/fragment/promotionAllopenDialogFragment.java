package com.welnoren.wawaji.views.fragment;

import android.view.ViewGroup;

/**
 * 全屏推广弹窗: the login promotion's dialog, filling the screen.
 */
public class promotionAllopenDialogFragment extends promotionDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
