/*
 * An ImageView subclass that adds only the two standard constructors, the attribute-set one being
 * what layout inflation calls; drawing is unchanged.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 房间封面等图片控件（Glide 加载目标）。
 */
public class SelectableRoundedImageView extends ImageView {

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
