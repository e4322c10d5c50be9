/*
 * Shows the user's dolls in a RecyclerView. setList replaces the backing list and addList appends
 * to it, and each asks for a full redraw. onBindViewHolder fills each row with the name, a status
 * label and color, an image loaded through Glide, and a time line. Rows whose name equals one
 * fixed text show the creation time plus one day, computed by addOneDay, while other rows show the
 * raw creation time. Until a list is set the backing list is null and the count is zero.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.MineDollRsp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineDollListAdapter extends BaseRecycleViewAdapter {

    /**
     * Backing rows, null until setList or addList. setList stores the caller's list object itself,
     * so a later addList appends into that same list.
     */
    private List<MineDollRsp.DataBean> mValues;

    private OnClickListener mListener;

    public MineDollListAdapter(Activity context) {
        super(context);
    }

    /**
     * Passing null empties the display, because getItemCount treats null as zero rows.
     */
    public void setList(List<MineDollRsp.DataBean> mValues) {
        this.mValues = mValues;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doll_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type get no fields set here and only reach the base bind.
        if (holder instanceof ViewHolder) {
            MineDollRsp.DataBean resultBean = this.mValues.get(position);
            ((ViewHolder) holder).dollNameTv.setText(resultBean.getWare_name());
            // Status 1 and 2 each set both text and color. Any other value sets only the fallback
            // label and leaves the text color as it was.
            switch (resultBean.getWare_status()) {
                case 1:
                    ((ViewHolder) holder).dollStatusTv.setText("待领取");
                    ((ViewHolder) holder).dollStatusTv.setTextColor(Color.parseColor("#FF783E"));
                    break;
                case 2:
                    ((ViewHolder) holder).dollStatusTv.setText("已领取");
                    ((ViewHolder) holder).dollStatusTv.setTextColor(Color.GRAY);
                    break;
                default:
                    ((ViewHolder) holder).dollStatusTv.setText("异常");
                    break;
            }
            // Glide loads the image URL into dollIv, using mContext from the base class.
            Glide.with(mContext).load(resultBean.getWare_image()).into(((ViewHolder) holder).dollIv);

            // Putting the constant first makes a null name compare as false instead of throwing.
            if ("首次登陆送娃娃".equals(resultBean.getWare_name())) {
                ((ViewHolder) holder).dollTimeTv.setText("过期时间 " + addOneDay(resultBean.getCreated_at()));
                ((ViewHolder) holder).dollTimeTv.setTextColor(Color.parseColor("#FF5248"));
            } else {
                ((ViewHolder) holder).dollTimeTv.setText("抓取时间 " + resultBean.getCreated_at());
                ((ViewHolder) holder).dollTimeTv.setTextColor(Color.GRAY);

            }


        }
        // The base bind runs for every holder, after this row's fields are filled.
        super.onBindViewHolder(holder, position);
    }

    /**
     * Parses date_str as "yyyy-MM-dd HH:mm:ss", adds 86,400,000 ms, and formats the result with
     * the same pattern. For example, a time of 23:30:00 becomes 23:30:00 on the following calendar
     * day. Any failure, including a null or differently shaped string, prints the stack trace and
     * returns an empty string, so the row shows only its prefix.
     */
    public String addOneDay(String date_str) {
        String nextDay;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 1000*60*60*24 = 86,400,000 fits in an int, so the product does not overflow before
            // it is added to the long.
            Long date = sdf.parse(date_str).getTime() + 1000 * 60 * 60 * 24;
            Date d2 = new Date(date);

            nextDay = sdf.format(d2);
        } catch (Exception e) {
            e.printStackTrace();
            nextDay = "";
        }
        return nextDay;
    }

    @Override
    public int getItemCount() {
        // Null means no list has been set yet, which gives zero rows.
        return mValues == null ? 0 : mValues.size();
    }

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

    /**
     * Creates the list on first use. A null result makes addAll throw.
     */
    public void addList(List<MineDollRsp.DataBean> result) {
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    /**
     * The constructor fills the four fields through ButterKnife.bind, which sets each one from its
     * id in the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.doll_iv)
        ImageView dollIv;
        @Bind(R.id.doll_name_tv)
        TextView dollNameTv;
        @Bind(R.id.doll_time_tv)
        TextView dollTimeTv;
        @Bind(R.id.doll_status_tv)
        TextView dollStatusTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mListener = onClickListener;
    }

    /**
     * Receives the data row of a clicked item.
     */
    public interface OnClickListener {
        void onClick(MineDollRsp.DataBean item);
    }
}
