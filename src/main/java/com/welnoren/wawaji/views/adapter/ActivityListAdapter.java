/*
 * Shows BannerAndNotice.ResultBean entries as rows with an image, title, description and divider,
 * and reports a tap on a row to an optional listener. Data arrives through setList, which replaces
 * the list, or addList, which appends to it; both refresh every row. Counts and row creation are
 * overridden here, so the header, body and footer logic of BaseRecycleViewAdapter plays no part,
 * and every position gets an activity_list_item row.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.BannerAndNotice;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends BaseRecycleViewAdapter {
    private List<BannerAndNotice.ResultBean> mValues;
    private OnClickListener mListener;

    public ActivityListAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so a later addList appends into that same
     * list.
     */
    public void setList(List<BannerAndNotice.ResultBean> list) {
        mValues = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Even positions show the divider and odd ones hide it, for example 0 and 2 visible
            // and 1 gone. Both branches are set because a recycled holder keeps the visibility of
            // its previous row.
            if (position % 2 != 1) {
                ((ViewHolder) holder).lineView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).lineView.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).activityTitleTv.setText(mValues.get(position).getName());
            ((ViewHolder) holder).activityDescTv.setText(mValues.get(position).getDesc_());
            Glide.with(mContext).load(mValues.get(position).getImage()).into(((ViewHolder) holder).activityIv);
            ((ViewHolder) holder).promotionActivityLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // position is the value captured at bind time, so the item reported is
                        // whatever sits at that index when the tap happens.
                        mListener.onClick(mValues.get(position));
                    }
                }
            });
        }
        // The base class acts only on its own footer holder, so this call changes nothing for
        // these rows.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mValues == null ? 0 : mValues.size();
    }

    /**
     * With zero headers and zero body items, the base getItemViewType returns ITEM_TYPE_FOOTER for
     * every position, and onCreateViewHolder here does not read that value.
     */
    @Override
    public int getHeaderCount() {
        return 0;
    }

    @Override
    public int getBodyCount() {
        return 0;
    }

    @Override
    public int getBodyViewType(int position) {
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.activity_iv)
        ImageView activityIv;
        @Bind(R.id.activity_title_tv)
        TextView activityTitleTv;
        @Bind(R.id.activity_desc_tv)
        TextView activityDescTv;
        @Bind(R.id.line_view)
        View lineView;
        @Bind(R.id.promotion_activity_ll)
        LinearLayout promotionActivityLl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void addList(List<BannerAndNotice.ResultBean> result) {
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }
    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public interface OnClickListener {
        void onClick(BannerAndNotice.ResultBean item);
    }
}
