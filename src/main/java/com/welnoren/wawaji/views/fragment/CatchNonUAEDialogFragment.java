/*
 * Shows the outcome dialog after a catch attempt: a title and description, the player's level
 * progress, and either a counting-down retry button or a discounted price offer. Data must arrive
 * through setResult before the view is built, because initView reads it immediately. initView also
 * starts a handler countdown that updates the retry label once a second and dismisses the dialog
 * at zero. Taps go to onViewClicked, which dismisses and notifies the listener; onDestroyView
 * stops the countdown and reports the dismissal.
 */
package com.welnoren.wawaji.views.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.CatchReturnMq;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.respone.levelRsp;

import java.lang.ref.WeakReference;

public class CatchNonUAEDialogFragment extends BaseDialogFragment {

    private Boolean success = false;
    private RoomListRsp.ResultBean.ResultListBean bean;
    private levelRsp.ResultBean levelBean;
    private int roomType;
    private int oldCoin;
    @Bind(R.id.left_mine_grade_progress)
    ProgressBar leftMineGradeProgress;
    @Bind(R.id.level_name_tv)
    TextView levelNameTv;
    @Bind(R.id.current_points_tv)
    TextView currentPointsTv;
    @Bind(R.id.get_points_tv)
    TextView getPointsTv;
    @Bind(R.id.get_coin_tv)
    TextView getCoinTv;
    @Bind(R.id.result_iv)
    ImageView resultIv;
    @Bind(R.id.result_tv)
    TextView resultTv;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.exit_room_tv)
    TextView exitRoomTv;
    @Bind(R.id.coin_tv)
    TextView coinTv;
    @Bind(R.id.old_coin_tv)
    TextView oldCoinTv;
    @Bind(R.id.welfare_discounts_ll)
    LinearLayout welfareDiscountsLl;
    @Bind(R.id.result_again_tv)
    TextView resultAgainTv;
    @Bind(R.id.result_ll)
    LinearLayout resultLl;
    @Bind(R.id.close_iv)
    ImageView closeIv;

    /**
     * Supplies the title, description, countdown and discount price. It must be set through
     * setResult before initView runs, or it is dereferenced while null.
     */
    private CatchReturnMq.BodyBean.AfricanChiefDTOBean africanChiefDTOBean;

    /**
     * Callbacks for the host. dissmiss fires from onDestroyView whenever the view is torn down,
     * while playAgain and goGift follow specific taps.
     */
    public interface onClickListener {
        void dissmiss();

        //再来一次
        void playAgain();

        //赶紧去领取
        void goGift();
    }

    private onClickListener mListener;

    private int time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_catch_non_uae, container, false);
        return setContentView(view);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        time = 10;
        mHandler = new MyHandler(this);
        Message message = mHandler.obtainMessage(1);
        // The first tick is delayed time * 100 ms, which is 10 * 100 = 1000 ms, the same
        // one-second gap used between later ticks.
        mHandler.sendMessageDelayed(message, time * 100);
        resultIv = (ImageView) v.findViewById(R.id.result_iv);
        resultTv = (TextView) v.findViewById(R.id.result_tv);
        descTv = (TextView) v.findViewById(R.id.desc_tv);
        exitRoomTv = (TextView) v.findViewById(R.id.exit_room_tv);
        resultAgainTv = (TextView) v.findViewById(R.id.result_again_tv);
        resultLl = (LinearLayout) v.findViewById(R.id.result_ll);
        closeIv = (ImageView) v.findViewById(R.id.close_iv);

        exitRoomTv.setText("放弃福利");
        resultTv.setText(africanChiefDTOBean.getTitle());
        descTv.setText(africanChiefDTOBean.getDesc());
        // A positive countdown shows the retry button and hides the discount offer. Zero or less
        // shows the offer instead, with the discount price and the original coin amount struck
        // through.
        if (africanChiefDTOBean.getCountDown() > 0) {
            welfareDiscountsLl.setVisibility(View.GONE);
            resultAgainTv.setVisibility(View.VISIBLE);
        } else {
            welfareDiscountsLl.setVisibility(View.VISIBLE);
            resultAgainTv.setVisibility(View.GONE);
            coinTv.setText(africanChiefDTOBean.getDiscountPrice() + "");
            oldCoinTv.setText(oldCoin + "欧币");
            oldCoinTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Level data is optional: without it, or without both point bounds, the level widgets keep
        // their layout defaults.
        if (levelBean != null) {
            if (levelBean.getMinimumPoints() != null && levelBean.getMaximumPoints() != null) {
                levelNameTv.setText(levelBean.getLevelName());
                Long currentLVPoint, currentLVMaxPoint;
                // Progress is measured inside the current level. For example, points 150 with
                // bounds 100 and 300 give 50 of 200, shown as "50/200", with a progress of 0.25 *
                // 100 = 25.
                currentLVPoint = levelBean.getPoints() - levelBean.getMinimumPoints();
                currentLVMaxPoint = levelBean.getMaximumPoints() - levelBean.getMinimumPoints();
                // Float division avoids integer truncation to zero. If both values are 0 the
                // result is NaN, and the int cast below turns NaN into 0.
                float indexProgress = currentLVPoint.floatValue() / currentLVMaxPoint.floatValue();
                currentPointsTv.setText(currentLVPoint.intValue() + "/" + currentLVMaxPoint.intValue());
                leftMineGradeProgress.setProgress((int) (100 * indexProgress));
                getPointsTv.setText("+" + levelBean.getIncreasePoints());
                getCoinTv.setText("+" + levelBean.getNextIncreaseCoins());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending countdown message, so no later tick touches the destroyed views or
        // calls dismiss.
        mHandler.removeCallbacksAndMessages(null);
        if (mListener != null) {
            mListener.dissmiss();
        }
        ButterKnife.unbind(this);
    }


    /**
     * Offer and retry taps both lead to playAgain, the exit text leads to goGift, and the close
     * icon only dismisses. Taps on the result area are consumed and do nothing.
     */
    @OnClick({R.id.welfare_discounts_ll, R.id.result_again_tv, R.id.result_ll,
            R.id.exit_room_tv, R.id.close_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.welfare_discounts_ll:
            case R.id.result_again_tv:
                dismiss();
                if (mListener != null) {
                    mListener.playAgain();
                }
                break;
            case R.id.result_ll:
                break;
            case R.id.exit_room_tv:
                dismiss();
                if (mListener != null) {
                    mListener.goGift();
                }
                break;
            case R.id.close_iv:
                dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        try {
            super.onStart();
            // The width is 90% of the screen, truncated to an int; on a 1080-pixel-wide display
            // the dialog is 972 pixels wide. The height wraps the content.
            int width = (int) (getActivity().getResources().getDisplayMetrics().widthPixels * 0.9);
            getDialog().getWindow().setLayout(
                    width,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            getDialog().setCanceledOnTouchOutside(true);
        } catch (Exception e) {
            // Any failure while sizing the window closes the dialog. The isAdded check means
            // dismiss only runs while the fragment is still attached.
            if (isAdded()) {
                dismiss();
            }
        }
    }

    private MyHandler mHandler;

    /**
     * The handler is static and holds only a weak reference, so a queued tick does not keep a
     * closed fragment reachable. Once the reference is cleared, handleMessage returns without
     * doing anything.
     */
    static class MyHandler extends Handler {
        private WeakReference<CatchNonUAEDialogFragment> mOuter;

        public MyHandler(CatchNonUAEDialogFragment fragment) {
            mOuter = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            CatchNonUAEDialogFragment outer = mOuter.get();
            if (outer == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // An exception during a tick is swallowed. If it happens before the next
                    // message is posted, the countdown stops there.
                    try {
                        // Each tick decrements before writing the label, so starting from 10 the
                        // label reads 9s, 8s and so on down to 0s, about ten seconds in all, and
                        // then the dialog is dismissed.
                        mOuter.get().time--;
                        mOuter.get().resultAgainTv.setText("继续努力" + mOuter.get().time + "s");
                        if (mOuter.get().time > 0) {
                            Message message = mOuter.get().mHandler.obtainMessage(1);
                            mOuter.get().mHandler.sendMessageDelayed(message, 1 * 1000);
                        } else {
                            if(outer.isAdded()){
                                outer.dismiss();
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
            }

        }
    }

    /**
     * Only stores the values; they take effect when initView runs, so this must be called before
     * the dialog is shown. oldCoin is displayed as the struck-through original price.
     */
    public void setResult(Boolean success, RoomListRsp.ResultBean.ResultListBean bean, levelRsp.ResultBean levelBean,
                          int roomType, CatchReturnMq.BodyBean.AfricanChiefDTOBean africanChiefDTOBean, int oldCoin) {
        this.success = success;
        this.bean = bean;
        this.levelBean = levelBean;
        this.roomType = roomType;
        this.africanChiefDTOBean = africanChiefDTOBean;
        this.oldCoin = oldCoin;
    }

    /**
     * Replaces any earlier listener. With no listener set, taps still dismiss the dialog but no
     * callback fires.
     */
    public void setOnClickList(onClickListener onClickListener) {
        mListener = onClickListener;
    }


}
