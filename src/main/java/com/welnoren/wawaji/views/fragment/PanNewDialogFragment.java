package com.welnoren.wawaji.views.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.welnoren.wawaji.R;

/**
 * The new wheel's win notice: the name and picture of the prize given to setInfo before show.
 */
public class PanNewDialogFragment extends PanDialogFragment {

    private String prizeName;
    private Bitmap prizeImage;

    public void setInfo(String prizeName, Bitmap prizeImage) {
        this.prizeName = prizeName;
        this.prizeImage = prizeImage;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        titleTv.setText(getString(R.string.pan_win_prize, prizeName));
        ImageView prizeIv = (ImageView) v.findViewById(R.id.pan_prize_iv);
        prizeIv.setImageBitmap(prizeImage);
        prizeIv.setVisibility(View.VISIBLE);
    }
}
