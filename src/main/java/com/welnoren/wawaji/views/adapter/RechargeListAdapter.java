/*
 * Shows recharge products as a grid with an optional full-width header above them. setHeadData
 * feeds the header, which picks out code-4 cards for its week and month slots, while setData and
 * addData fill the product cards below. onCreateViewHolder makes a BannerHolder or a
 * GoodsViewHolder by view type, and onBindViewHolder maps a position to the product list after
 * subtracting the header. setNoHeader must be called before the adapter is attached, because the
 * span setup is decided at attach time.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.model.entity.RechargeGoodsResponse;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.views.widget.RechargeHeadLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeListAdapter extends BaseRecycleViewAdapter {

    private FragmentActivity mContext;
    protected List<RechargeGoodsResponse.ResultBean> productsheadList;
    protected List<RechargeGoodsResponse.ResultBean> productsList;
    /**
     * Once setNoHeader sets this, nothing clears it; it removes the header row and the full-width
     * handling for position 0.
     */
    private boolean noheader = false;
    /**
     * The first code-4 card goes to the week slot. Once this flag is set, code-4 cards go to the
     * month slot. Each bind of the header starts it over.
     */
    private boolean havaOne = false;
    protected OnClickListener onClickListener;

    public RechargeListAdapter(FragmentActivity context) {
        super(context);
        mContext = context;
        // Starts empty so addData can append before any setData call; addData needs this list to
        // be non-null.
        productsList = new ArrayList<>();
    }

    public void setData(List<RechargeGoodsResponse.ResultBean> products) {
        // Stores the caller's list itself, so a later addData appends into that caller's list.
        productsList = products;
        notifyDataSetChanged();
    }

    public void setHeadData(List<RechargeGoodsResponse.ResultBean> products) {
        productsheadList = products;
        notifyDataSetChanged();
    }

    public void addData(List<RechargeGoodsResponse.ResultBean> products) {
        productsList.addAll(products);
        notifyDataSetChanged();
    }

    public void setNoHeader() {
        noheader = true;
    }

    @Override
    public int getHeaderCount() {
        return noheader ? 0 : 1;
    }

    @Override
    public int getBodyCount() {
        return productsList == null ? 0 : productsList.size();
    }

    @Override
    public int getBodyViewType(int position) {
        return ITEM_TYPE_LIST;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager && !noheader) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The header takes a whole row and every product takes one column. For
                    // example, with a span count of 2 the header fills its row and products sit
                    // two per row.
                    return getItemViewType(position) == ITEM_TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (null != lp && lp instanceof StaggeredGridLayoutManager.LayoutParams && !noheader) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // In a staggered grid only position 0, the header, spans all columns. The check runs
            // each time a row is attached, because rows are reused.
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        if (viewType == ITEM_TYPE_HEADER) {
            holder = new BannerHolder(new RechargeHeadLayout(mContext));
        } else if (viewType == ITEM_TYPE_LIST) {
            holder = new GoodsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recharge_grid_item, parent, false));
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A header with no head data falls through to the base class bind at the end.
        if (holder instanceof BannerHolder && null != productsheadList) {
            havaOne = false;
            if (null != productsheadList && productsheadList.size() > 0)
                for (RechargeGoodsResponse.ResultBean resultBean : productsheadList) {
                    // Only code 4 is handled and other codes are skipped. For example, codes [4,
                    // 2, 4, 4] send the first card to setWeekData, and the third and fourth, in
                    // that order, to setMonthData.
                    switch (resultBean.getCardTypeCode()) {
                        case 4:
                            if (!havaOne) {
                                ((BannerHolder) holder).headLayout.setWeekData(resultBean);
                                havaOne = true;
                            } else {
                                ((BannerHolder) holder).headLayout.setMonthData(resultBean);
                            }

                            break;
                    }

                }

        } else if (holder instanceof GoodsViewHolder && null != productsList && productsList.size() > 0
                && position - getHeaderCount() >= 0) {
            // Subtracting the header count maps the position to the product list. With a header,
            // position 1 is product 0; without one, position 0 is product 0.
            final RechargeGoodsResponse.ResultBean resultListBean = productsList.get(position - getHeaderCount());
            ((GoodsViewHolder) holder).coinNumTv.setText(resultListBean.getName());
            // Gift tags, when present, replace the description, so only one of the two texts is
            // visible on each card.
            if (TextUtils.isEmpty(resultListBean.getGiftTags())) {
                ((GoodsViewHolder) holder).rechargeDescTv.setText(resultListBean.getDescription());
                ((GoodsViewHolder) holder).rechargeDescTv.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).rechargeGiftTv.setVisibility(View.GONE);
            } else {
                ((GoodsViewHolder) holder).rechargeGiftTv.setVisibility(View.VISIBLE);
                ((GoodsViewHolder) holder).rechargeDescTv.setVisibility(View.GONE);
                ((GoodsViewHolder) holder).rechargeGiftTv.setText(resultListBean.getGiftTags());
            }
            ((GoodsViewHolder) holder).rechargeTotalTv.setText("￥ " + SystemUtil.getFen(resultListBean.getOriginalPrice(), 100));
            ((GoodsViewHolder) holder).rechargeCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so one set after binding still receives
                    // taps; with no listener, taps do nothing.
                    if (null != onClickListener) {
                        onClickListener.onClick(resultListBean);
                    }
                }
            });
            // Odd positions get 10dp as the first margin and 5dp as the third, and even positions
            // the reverse, so neighboring cards mirror each other. With a header, the first
            // product sits at position 1 and takes the odd margins; without one, it sits at
            // position 0 and takes the even ones.
            if ((position % 2) == 1) {
                SystemUtil.setViewMargin(((GoodsViewHolder) holder).rechargeCv, SystemUtil.dpTopx(mContext, 10), 0, SystemUtil.dpTopx(mContext, 5), SystemUtil.dpTopx(mContext, 5));
            } else {
                SystemUtil.setViewMargin(((GoodsViewHolder) holder).rechargeCv, SystemUtil.dpTopx(mContext, 5), 0, SystemUtil.dpTopx(mContext, 10), SystemUtil.dpTopx(mContext, 5));
            }


        } else {
            super.onBindViewHolder(holder, position);
        }
    }


    private class BannerHolder extends RecyclerView.ViewHolder {
        RechargeHeadLayout headLayout;

        BannerHolder(RechargeHeadLayout headerView) {
            super(headerView);
            headLayout = headerView;
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(RechargeGoodsResponse.ResultBean resultListBean);
    }

    protected class GoodsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.recharge_cv)
        LinearLayout rechargeCv;
        @Bind(R.id.coin_num_tv)
        TextView coinNumTv;
        @Bind(R.id.recharge_desc_tv)
        TextView rechargeDescTv;
        @Bind(R.id.recharge_gift_tv)
        TextView rechargeGiftTv;
        @Bind(R.id.recharge_total_tv)
        TextView rechargeTotalTv;

        GoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private LinearLayout SelectView;

}
