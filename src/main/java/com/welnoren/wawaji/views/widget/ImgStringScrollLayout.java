/*
 * Shows a list of banner entries as full-size images in a ViewFlipper, one child per entry.
 * setData rebuilds the children from scratch and leaves flipping stopped, so startTime must follow
 * it to begin the three-second rotation. A tap on an image hands that image's entry to the
 * registered listener.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.respone.BannerAndNotice;

import java.util.List;

/**
 * 轮播图: one image per banner advert, turning every three seconds; a tap reports the shown one.
 */
public class ImgStringScrollLayout extends ViewFlipper {
    private OnBannerItemClickListener listener;

    public ImgStringScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<BannerAndNotice.ResultBean> list) {
        // Stopping and clearing first means a second call replaces the images instead of appending
        // to them.
        stopFlipping();
        removeAllViews();
        for (final BannerAndNotice.ResultBean bean : list) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(bean.getName());
            Glide.with(getContext()).load(bean.getImage()).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so it may be set before or after setData.
                    if (listener != null) {
                        listener.onItemClick(bean);
                    }
                }
            });
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startTime() {
        setFlipInterval(3000);
        // With zero or one image there is nothing to cycle, so flipping is left off.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerItemClickListener {
        void onItemClick(BannerAndNotice.ResultBean bean);
    }
}
