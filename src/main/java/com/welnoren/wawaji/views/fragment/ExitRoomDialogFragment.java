/*
 * Two-button dialog built on BaseDialogFragment. exit_room_tv calls goGift, and any other click
 * this fragment handles calls playAgain. The listener's dissmiss runs whenever the view is torn
 * down, whichever way the dialog closed.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoren.wawaji.R;

/**
 * Asked on leaving the room while an offer waits: leave (goGift) or play again.
 */
public class ExitRoomDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private onClickListener mListener;

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.dialog_exit_room, container, false));
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        v.findViewById(R.id.exit_room_tv).setOnClickListener(this);
        v.findViewById(R.id.result_again_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the callback can open another
        // screen or dialog without this one still on top.
        dismiss();
        if (mListener != null) {
            if (v.getId() == R.id.exit_room_tv) {
                mListener.goGift();
            } else {
                mListener.playAgain();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // onDestroyView also runs after a button tap. dissmiss therefore follows goGift or
        // playAgain, as well as being the only callback on a back press.
        super.onDestroyView();
        if (mListener != null) {
            mListener.dissmiss();
        }
    }

    public void setOnClickList(onClickListener onClickList) {
        mListener = onClickList;
    }

    public interface onClickListener {
        void goGift();

        void playAgain();

        void dissmiss();
    }
}
