package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.BannerAndNotice;

/**
 * 全屏推广弹窗: the full-screen advert's image; a tap on it goes to the listener, the close label dismisses.
 */
public class promotionAllopenDialogFragment extends BaseDialogFragment {
    private BannerAndNotice.ResultBean bean;
    private onClickListener listener;

    public void setBean(BannerAndNotice.ResultBean bean) {
        this.bean = bean;
    }

    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater.inflate(R.layout.dialog_promotion, container, false));
    }

    @Override
    protected void initView(View v) {
        ImageView image = (ImageView) v.findViewById(R.id.promotion_iv);
        image.setContentDescription(bean.getName());
        Glide.with(this).load(bean.getImage()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickDetail(bean);
            }
        });
        v.findViewById(R.id.promotion_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public interface onClickListener {
        void onClickDetail(BannerAndNotice.ResultBean bean);
    }
}
