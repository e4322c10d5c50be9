/*
 * Shows a dialog at 70% of the screen width whose button opens MineDollActivity and then closes
 * the dialog. The content view is inflated in onCreateContentView and handed to the base class's
 * setContentView. onCreateView binds the two fields after the base class has built the view, and
 * initView wires the button.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.views.activity.MineDollActivity;

/**
 * @desc 首次登录礼物弹窗
 */
@Deprecated
public class FirstGiftDialogFragment extends BaseDialogFragment {

    @Bind(R.id.gift_title_tv)
    TextView giftTitleTv;
    @Bind(R.id.go_to_doll_tv)
    TextView goToDollTv;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_first, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The first-login flag is cleared as soon as the view is set up, whether or not the button
        // is ever pressed.
        SharedPrefUtils.getInstance().setFirstLogin(false);

        goToDollTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MineDollActivity.class));
                // isAdded guards dismiss in case the fragment has already been detached when the
                // click arrives.
                if (isAdded()) dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // 设置宽度为屏宽的70%
            int screenWidth = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.7);
            // A 1080 px wide display gives (int)(1080 * 0.7) = 756 px, and the height wraps the
            // content.
            getDialog().getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);// 点击屏幕外部可关闭Dialog
        } catch (Exception e) {
            // Sizing failures close the dialog instead of crashing, but only while the fragment is
            // still added.
            if (isAdded())
                dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound only after the base class has built the view, and they are released
        // again in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
