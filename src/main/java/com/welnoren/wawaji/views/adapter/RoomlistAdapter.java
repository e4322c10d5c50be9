/*
 * Feeds a RecyclerView with an optional header followed by one row per room from the room list
 * response. The header is a HomeHeadLayout at position 0, counted only while HeaderVisable is
 * true, and room rows read productsList at their position minus that count. The header's refresh
 * runs only when isRefresh is set, which setRoomData and setIsRefresh do and the header binding
 * clears. For grid managers the header and footer span the whole row, and for staggered grids the
 * first position spans fully. Taps on a room row hand its bean to the registered OnClickListener.
 */
package com.welnoren.wawaji.views.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.views.widget.HomeHeadLayout;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RoomlistAdapter extends BaseRecycleViewAdapter {
    /**
     * setRoomData stores the caller's list itself, so a later addRoomData appends into that same
     * list object.
     */
    protected List<RoomListRsp.ResultBean.ResultListBean> productsList;
    protected OnClickListener onClickListener;
    private LinearLayout SelectView;
    private FragmentActivity mContext;
    /**
     * Must not be set to null, since getHeaderCount unboxes it.
     */
    private Boolean HeaderVisable = false;
    public RoomlistAdapter(FragmentActivity mContext) {
        super(mContext);
        this.mContext = mContext;
        productsList = new ArrayList<>();
    }

    /**
     * The flag is set after notifying, but it is still seen because the rebind runs on the next
     * layout pass. A null list is accepted and gives zero body rows.
     */
    public void setRoomData(List<RoomListRsp.ResultBean.ResultListBean> products) {
        productsList = products;
        notifyDataSetChanged();
        isRefresh = true;
    }

    /**
     * Appends only when both lists are non-null; it does not set isRefresh, so the header is not
     * refreshed.
     */
    public void addRoomData(List<RoomListRsp.ResultBean.ResultListBean> roomList) {
        if (productsList != null && roomList != null) {
            productsList.addAll(roomList);
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the adapter, so the changed header count only takes effect at the next data
     * change or rebind.
     */
    public void setHeaderVisable(Boolean visable) {
        HeaderVisable = visable;
    }

    @Override
    public int getHeaderCount() {
        return HeaderVisable ? 1 : 0;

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
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Only applies when the RecyclerView already has a GridLayoutManager at attach time;
            // other managers keep their default spans.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // view types 10 and 12 take the full row
                    return (getItemViewType(position) == ITEM_TYPE_FOOTER ||
                            getItemViewType(position) == ITEM_TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p =
                    (StaggeredGridLayoutManager.LayoutParams) lp;
            // Full span goes to whatever sits at layout position 0: the header when it is shown,
            // otherwise the first room.
            p.setFullSpan(holder.getLayoutPosition() == 0);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header view is built in code rather than inflated, and types other than header and
        // list fall through to the base adapter.
        if (viewType == ITEM_TYPE_HEADER) {
            return new headHolder(new HomeHeadLayout(mContext));

        } else if (viewType == ITEM_TYPE_LIST) {
            return new RoomViewHolder(LayoutInflater.from(mContext).inflate(R.layout.room_list_item, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With the header shown, position 3 maps to productsList index 2. Holders that fail the
        // room checks, such as those for an empty list, drop to the base binding.
        if (holder instanceof headHolder) { //头部
            // Clearing the flag here means that scrolling the header out of view and back does not
            // refresh it again.
            if (isRefresh) {
                ((headHolder) holder).homeHeadLayout.refresh();
                isRefresh = false;
            }
        } else if (holder instanceof RoomViewHolder
                && productsList != null && productsList.size() > 0 && position - getHeaderCount() >= 0) {
            //身体
            final RoomListRsp.ResultBean.ResultListBean dataBean = productsList.get(position - getHeaderCount());

            ((RoomViewHolder) holder).roomListItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // A plain tap on the item is reported through onClick, with the room
                        // bound at that position.
                        onClickListener.onClick(dataBean);
                    }
                }
            });
            //加载图片
            Glide.with(mContext)
                    .load(dataBean.getCoverImg())
                    .into(((RoomViewHolder) holder).roomIv);
            ((RoomViewHolder) holder).nameTv.setText(dataBean.getAppGoodsName());
            //房间状态 0空闲，1游戏中，其他维护
            switch (dataBean.getDeviceStatus()) {
                case 0: //0空闲
                    ((RoomViewHolder) holder).roomStatusTv.setText(" 空闲中 ");
                    ((RoomViewHolder) holder).roomStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.corners_12_68ca32_bg));
                    break;
                case 1: //1游戏中
                    ((RoomViewHolder) holder).roomStatusTv.setText(" 游戏中 ");
                    ((RoomViewHolder) holder).roomStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.corners_12_ff783e_bg));
                    break;
                default:
                    ((RoomViewHolder) holder).roomStatusTv.setText(" 维护中 ");
                    ((RoomViewHolder) holder).roomStatusTv.setBackground(mContext.getResources().getDrawable(R.drawable.corners_12_ffe200_bg));
                    break;
            }
            ((RoomViewHolder) holder).payTypeTv.setText(dataBean.getDiscountAppGoodsPrice() + "欧币/次");
        } else {
            // Covers holders this adapter does not build itself, such as the footer.
            super.onBindViewHolder(holder, position);
        }
    }

    private boolean isRefresh;

    /**
     * The header is rebound through position 0. If the header is hidden, that rebinds the first
     * room instead and the flag stays set until the header is next bound. Any exception from
     * notifyItemChanged is dropped, for example RecyclerView refusing it while it is computing a
     * layout.
     */
    public void setIsRefresh(boolean refresh) {
        isRefresh = true;
        try {
            notifyItemChanged(0);
        } catch (Exception e) {
        }
    }

    /**
     * Its fields are filled by the matching generated view binder when ButterKnife.bind runs.
     */
    protected class RoomViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.room_iv)
        SelectableRoundedImageView roomIv;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.pay_type_tv)
        TextView payTypeTv;
        @Bind(R.id.room_status_tv)
        TextView roomStatusTv;
        @Bind(R.id.room_list_item_ll)
        LinearLayout roomListItemLl;
        @Bind(R.id.room_hot_iv)
        ImageView roomHotIv;

        RoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps a typed reference to the header so binding can call refresh on it without a cast.
     */
    private class headHolder extends RecyclerView.ViewHolder {
        HomeHeadLayout homeHeadLayout;

        headHolder(HomeHeadLayout homeHeadLayout) {
            super(homeHeadLayout);
            this.homeHeadLayout = homeHeadLayout;
        }
    }

    public interface OnClickListener {
        void onClick(RoomListRsp.ResultBean.ResultListBean roomBean);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
