/*
 * Shows a list of orders. Each row holds a header with the creation time and a status label, a
 * nested RecyclerView that lists the order's wares through an OrderItemAdapter, and three actions.
 * The detail and logistics actions start OrderDetailActivity or ShippingDetailActivity with the
 * order id under "orderId". The confirm action asks through a yes/no dialog and, on yes, passes
 * the id to the OrderListener. The list starts empty, and setProductData, addProductData and
 * refreshProductData replace it, append to it, or clear and refill it.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.OrderListRsp;
import com.welnoren.wawaji.views.activity.OrderDetailActivity;
import com.welnoren.wawaji.views.activity.ShippingDetailActivity;
import com.welnoren.wawaji.views.widget.DialogWithYesOrNoUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, build nested adapters and layout managers, start activities and show
     * the dialog.
     */
    protected FragmentActivity mContext;
    protected List<OrderListRsp.DataBean> list;
    /**
     * Replaced on every bind, so it refers only to the adapter of the most recently bound row.
     */
    private OrderItemAdapter orderItemAdapter;
    private boolean isAll = false;
    private OrderListener mListener;
    private int status;
    private long time;

    public OrderAdapter(FragmentActivity mContext, int status) {
        this.mContext = mContext;
        list = new ArrayList<>();
        this.status = status;
    }

    /**
     * Stores the caller's list object, or a new empty list for null. Later add and refresh calls
     * therefore change that same list.
     */
    public void setProductData(List<OrderListRsp.DataBean> products) {
        list = products == null ? new ArrayList<OrderListRsp.DataBean>() : products;
        notifyDataSetChanged();
    }

    /**
     * A null argument is ignored and causes no redraw.
     */
    public void addProductData(List<OrderListRsp.DataBean> products) {
        if (products != null) {
            list.addAll(products);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears before the null check, so passing null empties the list and still redraws.
     */
    public void refreshProductData(List<OrderListRsp.DataBean> products) {
        list.clear();
        if (products != null) {
            list.addAll(products);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates fragment_order_item_layout. The nested list inside it is configured
        // during bind.
        return new OrderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fragment_order_item_layout, parent, false));
    }

    public void setIsAll(boolean isAll) {
        this.isAll = isAll;
    }

    public void setOrderListener(OrderListener orderListener) {
        this.mListener = orderListener;
    }

    /**
     * Only OrderViewHolder rows are filled. The status switch decides which buttons are visible,
     * and every listener is set again on each bind, so a recycled holder acts on its current
     * order.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof OrderViewHolder) {

            // Declared final so the click listeners below capture this row's order.
            final OrderListRsp.DataBean bean = list.get(position);
            ((OrderViewHolder) viewHolder).orderTimeTv.setText(bean.getCreated_at());
            // Only 200 shows the logistics and confirm buttons. A status other than 100, 200 or
            // 1000 (a cancelled order, say) shows no label and neither button.
            switch (bean.getStatus()) {
                case 100:
                    ((OrderViewHolder) viewHolder).orderStatusTv.setText("待发货");
                    ((OrderViewHolder) viewHolder).orderStatusTv.setTextColor(Color.GRAY);
                    ((OrderViewHolder) viewHolder).gotoLogisticsTv.setVisibility(View.GONE);
                    ((OrderViewHolder) viewHolder).confirmTv.setVisibility(View.GONE);
                    break;
                case 200:
                    ((OrderViewHolder) viewHolder).orderStatusTv.setText("待收货");
                    ((OrderViewHolder) viewHolder).orderStatusTv.setTextColor(Color.YELLOW);
                    ((OrderViewHolder) viewHolder).gotoLogisticsTv.setVisibility(View.VISIBLE);
                    ((OrderViewHolder) viewHolder).confirmTv.setVisibility(View.VISIBLE);
                    break;
                case 1000:
                    ((OrderViewHolder) viewHolder).orderStatusTv.setText("已完成");
                    ((OrderViewHolder) viewHolder).orderStatusTv.setTextColor(Color.GRAY);
                    ((OrderViewHolder) viewHolder).gotoLogisticsTv.setVisibility(View.GONE);
                    ((OrderViewHolder) viewHolder).confirmTv.setVisibility(View.GONE);
                    break;
                default:
                    ((OrderViewHolder) viewHolder).orderStatusTv.setText("");
                    ((OrderViewHolder) viewHolder).gotoLogisticsTv.setVisibility(View.GONE);
                    ((OrderViewHolder) viewHolder).confirmTv.setVisibility(View.GONE);
                    break;
            }


            // A new inner adapter and layout manager are attached on every bind, so a reused row
            // never keeps the wares of a previous order.
            orderItemAdapter = new OrderItemAdapter(mContext);
            ((OrderViewHolder) viewHolder).recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ((DefaultItemAnimator) ((OrderViewHolder) viewHolder).recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            ((OrderViewHolder) viewHolder).recyclerView.setNestedScrollingEnabled(false);
            ((OrderViewHolder) viewHolder).recyclerView.setAdapter(orderItemAdapter);
            // A null wares list becomes an empty inner list, because
            // OrderItemAdapter.setProductData substitutes an empty one.
            orderItemAdapter.setProductData(bean.getWares());
            ((OrderViewHolder) viewHolder).gotoDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the order id under the key "orderId".
                    final Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("orderId", bean.getId());
                    mContext.startActivity(intent);
                }
            });
            ((OrderViewHolder) viewHolder).gotoLogisticsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shipping screen uses the same "orderId" key as the detail screen.
                    Intent i = new Intent(mContext, ShippingDetailActivity.class);
                    i.putExtra("orderId", bean.getId());
                    mContext.startActivity(i);
                }
            });

            ((OrderViewHolder) viewHolder).confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only executeEvent, the yes choice, acts. The edit and password callbacks are
                    // left empty.
                    DialogWithYesOrNoUtils.getInstance().showDialog(mContext, "要确认收货吗？", new DialogWithYesOrNoUtils.DialogCallBack() {

                        @Override
                        public void executeEvent() {
                            // With no listener set, accepting the dialog does nothing.
                            if (mListener != null) {
                                mListener.confirm(bean.getId());
                            }
                        }

                        @Override
                        public void executeEditEvent(String editText) {

                        }

                        @Override
                        public void updatePassword(String oldPassword, String newPassword) {

                        }
                    });
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Null only if set otherwise. setProductData never leaves it null.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the order row's views. ButterKnife.bind in the constructor fills the six fields.
     */
    protected class OrderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.order_time_tv)
        TextView orderTimeTv;
        @Bind(R.id.order_status_tv)
        TextView orderStatusTv;
        @Bind(R.id.goto_logistics_tv)
        TextView gotoLogisticsTv;
        @Bind(R.id.goto_detail_tv)
        TextView gotoDetailTv;
        @Bind(R.id.confirm_tv)
        TextView confirmTv;
        @Bind(R.id.recycler_view)
        RecyclerView recyclerView;

        OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * confirm receives the id of the order whose confirmation was accepted.
     */
    public interface OrderListener {
        void confirm(long orderId);

        void cancel(String orderNo);
    }
}
