/*
 * Shows a centered, frameless dialog with three tasks: invite friends, rate the app in a store,
 * and open the tree screen. onCreate sets the style, onCreateView sets up the window, inflates and
 * binds the layout, and onStart sizes the window once the dialog is showing. Clicks on the three
 * task entries reach onViewClicked through the binder, and each starts another screen; the close
 * icon dismisses the dialog. Views are unbound in onDestroyView, so the bound fields are null
 * outside the view's lifetime.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.activity.MineInviteActivity;
import com.welnoren.wawaji.views.activity.TreeActivity;

/**
 * 去做任务的对话框
 */

public class GoMissionDialogFragment extends DialogFragment implements View.OnClickListener {
    @Bind(R.id.go_share_tv)
    TextView goShareTv;
    @Bind(R.id.ivvite_ll)
    LinearLayout ivviteLl;
    @Bind(R.id.go_appshop_tv)
    TextView goAppshopTv;
    @Bind(R.id.good_ll)
    LinearLayout goodLl;
    @Bind(R.id.go_tree_tv)
    TextView goTreeTv;
    @Bind(R.id.close_iv)
    ImageView closeIv;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is in onCreate and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomFadeDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Window features must be requested before content is added to the dialog, so these calls
        // come before the layout is inflated and returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background keeps the default dialog background from showing around
        // the layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setAttributes(params);

        View view = inflater.inflate(R.layout.fragment_dialog_go_mission, container);
        mContext = getContext();
        // Binding has to come before the closeIv use below, because the fields stay null until
        // bind assigns them.
        ButterKnife.bind(this, view);
        initview(view);

        closeIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dismiss();

            }

        });
        return view;
    }

    private void initview(View view) {
    }

    @Override
    public void onStart() {
        // Sizing is done here because the dialog's window is in place by onStart. If anything
        // fails, the dialog is dismissed, but only while the fragment is still attached.
        try {
            super.onStart();
            // Width is 90% of the screen width; on a screen 1080 px wide this gives (int) 972.0 =
            // 972 px.
            int dialogWidth = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.90);
            int dialogHeight = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.98);

            // Only the width is fixed; the height wraps the layout's content.
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            if (isAdded()) {
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Each case starts a different screen depending on which of the three entries was tapped.
     */
    @OnClick({R.id.go_share_tv, R.id.go_appshop_tv, R.id.go_tree_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_share_tv:
                //邀请好友
                startActivity(new Intent(getActivity(), MineInviteActivity.class));
                break;
            case R.id.go_appshop_tv:
                //评论
                goToMarket();
                break;
            case R.id.go_tree_tv:
                startActivity(new Intent(getActivity(), TreeActivity.class));
                break;
        }
    }

    public void goToMarket() {
        // The market: URI opens the app's store page by package name. If no installed app handles
        // it, the ActivityNotFoundException is caught and only logged, and the dialog stays open.
        Uri uri = Uri.parse("market://details?id=" + AppUtils.getAppPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


}
