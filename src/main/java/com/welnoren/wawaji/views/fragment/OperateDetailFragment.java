/*
 * Shows one detail image, named by the "key_machine_detail_image" argument, in a zoomable
 * subsampling view, or an empty-state text when that string is null or empty. initView depends on
 * handleArguments having stored the string first. It sets which of the two views shows, then has
 * Glide download the image to a local file and passes the file to the view with a starting scale.
 * The toolbar the base class supplies is hidden.
 */
package com.welnoren.wawaji.views.fragment;

import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.presenter.base.BasePresenter;
import com.welnoren.wawaji.utils.BitmapUtil;
import com.welnoren.wawaji.views.widget.ToolBarView;

import java.io.File;

/**
 * Description：操作详情页面
 */

public class OperateDetailFragment extends com.welnoren.wawaji.common.Base.BaseFragment {

    private String machineDetailImage;
    @Bind(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @Bind(R.id.tvEmpty)
    TextView tvEmpty;

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // getArguments() is null when no Bundle was set, so this call needs one; a missing key
        // only leaves the field null, which initView treats as empty.
        machineDetailImage = getArguments().getString("key_machine_detail_image");
    }

    @Override
    protected BasePresenter getPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operate_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvEmpty.setVisibility(TextUtils.isEmpty(machineDetailImage) ? View.VISIBLE : View.GONE);
        imageView.setVisibility(TextUtils.isEmpty(machineDetailImage) ? View.GONE : View.VISIBLE);
        // The minimum scale is a centre crop, so zooming out stops while the image still covers
        // the whole view.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);

        Glide.with(this)
                .load(machineDetailImage)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        int[] bitmapSize = BitmapUtil.getBitmapSize(resource);
                        // The scale fits the image width to the view width: a 1080 px wide view
                        // and a 540 px wide image give 2.0. Here bitmapSize[0] is used as the image
                        // width.
                        float scale = (float) imageView.getWidth() / bitmapSize[0];
                        // Source point (0, 0) is given as the centre and orientation 0, alongside
                        // the width-fitting scale.
                        imageView.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(scale, new PointF(0, 0), 0));
                    }
                });

    }

    @Override
    protected void handleToolBar(ToolBarView toolBar) {
        super.handleToolBar(toolBar);
        toolBar.setVisibility(View.GONE);
    }
}
