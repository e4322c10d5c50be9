/*
 * Binds addressListRsp.DataBean entries into mine_address_item_layout rows and turns taps into
 * callbacks. The default label and the delete label call OnEditListener with the address id and
 * the row position. A tap anywhere else on the row calls OnClickItemistener with the position. The
 * adapter never changes its own list on these taps. New data arrives only through setProductData,
 * which also rebinds every row, so the owner must pass a fresh list after a delete or a change of
 * default.
 */
package com.welnoren.wawaji.views.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.addressListRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Address rows: consignee, phone, region and street, a default mark that sets the default, and a
 * delete text. Positions index the list handed to setProductData.
 */
public class MineAddressListAdapter extends RecyclerView.Adapter<MineAddressListAdapter.AddressHolder> {
    private Context mContext;
    /**
     * Starts empty, so getItemCount works before any data arrives.
     */
    private List<addressListRsp.DataBean> list = new ArrayList<>();
    private OnEditListener onEditListener;
    private OnClickItemistener onClickItemistener;

    public MineAddressListAdapter(Context context) {
        this.mContext = context;
    }

    public void setProductData(List<addressListRsp.DataBean> products) {
        // A null argument becomes an empty list. A non-null list is kept as the same object, not
        // copied, so later changes the caller makes to it show up on the next bind.
        list = products == null ? new ArrayList<addressListRsp.DataBean>() : products;
        notifyDataSetChanged();
    }

    public void setEditistener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void setClickItemistener(OnClickItemistener onClickItemistener) {
        this.onClickItemistener = onClickItemistener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressHolder(LayoutInflater.from(mContext).inflate(R.layout.mine_address_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, final int position) {
        final addressListRsp.DataBean bean = list.get(position);
        // Consignee and phone share one line, separated by five spaces.
        holder.nameTv.setText(bean.getConsignee() + "     " + bean.getPhone());
        // Each entry needs non-null province, city and district objects, because their names are
        // read here without a check.
        holder.addressTv.setText(bean.getProvince().getName() + " " + bean.getCity().getName() + " "
                + bean.getDistrict().getName() + " " + bean.getAddress());
        // Only the value 1 counts as the default; every other value shows the "设为默认" label.
        boolean isDefault = bean.getIs_default() == 1;
        holder.defaultTv.setText(isDefault ? "默认地址" : "设为默认");
        holder.defaultTv.setTextColor(mContext.getResources().getColor(isDefault ? R.color.main_color : R.color.black));
        holder.defaultTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label of the address that is already the default does nothing. The
                // flag is read from the bean at tap time.
                if (onEditListener != null && bean.getIs_default() != 1) {
                    onEditListener.onIsDefault(bean.getId(), position);
                }
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditListener != null) {
                    // The delete callback fires straight away; this adapter shows no confirmation
                    // first.
                    onEditListener.onDelete(bean.getId(), position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemistener != null) {
                    // The position is the bind-time index into the list; the owner uses it to find
                    // the entry.
                    onClickItemistener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the four text views of a row, so binding does not look them up again.
     */
    static class AddressHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView addressTv;
        TextView defaultTv;
        TextView deleteTv;

        AddressHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.address_name_tv);
            addressTv = (TextView) itemView.findViewById(R.id.address_detail_tv);
            defaultTv = (TextView) itemView.findViewById(R.id.address_default_tv);
            deleteTv = (TextView) itemView.findViewById(R.id.address_delete_tv);
        }
    }

    /**
     * id is the server id of the address; position is its row in the adapter's list.
     */
    public interface OnEditListener {
        void onDelete(int id, int position);

        void onIsDefault(int id, int position);
    }

    public interface OnClickItemistener {
        void onClick(int position);
    }
}
