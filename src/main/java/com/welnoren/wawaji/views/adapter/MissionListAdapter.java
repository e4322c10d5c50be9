/*
 * Lists task records in a RecyclerView. Each row shows the coin reward prefixed with "+" and
 * suffixed with a currency word, the task title, and the creation time converted by
 * TimeUtil.longToDateStr. setList replaces the backing list and addList appends to it, and each
 * triggers a full redraw. The list is null until one is set, which counts as zero rows.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.missionlistResponse;
import com.welnoren.wawaji.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class MissionListAdapter extends BaseRecycleViewAdapter {

    /**
     * Backing rows, null until setList or addList. setList keeps the caller's list object, so
     * addList then appends into it.
     */
    private List<missionlistResponse.ResultBean.UserTaskListResponseVOListBean> mValues;

    private OnClickListener mListener;

    public MissionListAdapter(Activity context) {
        super(context);
    }

    /**
     * A null argument clears the display, because getItemCount returns zero for null.
     */
    public void setList(List<missionlistResponse.ResultBean.UserTaskListResponseVOListBean> mValues) {
        this.mValues = mValues;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Looks up the row by position. This assumes position is below mValues.size(), which
            // getItemCount guarantees.
            missionlistResponse.ResultBean.UserTaskListResponseVOListBean resultBean = this.mValues.get(position);

            ((ViewHolder) holder).addTv.setText("+" + resultBean.getGetCoinNum() + "币");

            ((ViewHolder) holder).missionTitleTv.setText(resultBean.getTaskTitle());
            ((ViewHolder) holder).missionTimeTv.setText(TimeUtil.longToDateStr(resultBean.getDateCreated()));
        }
        // The base bind runs after the fields are filled, for every holder type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set.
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
        // A single view type, 0, for every row.
        return 0;
    }

    /**
     * Creates the list on first use. A null result throws from addAll.
     */
    public void addList(List<missionlistResponse.ResultBean.UserTaskListResponseVOListBean> result) {
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }


    /**
     * ButterKnife.bind in the constructor fills the three text fields from the inflated
     * task_list_item view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.mission_title_tv)
        TextView missionTitleTv;
        @Bind(R.id.mission_time_tv)
        TextView missionTimeTv;
        @Bind(R.id.add_tv)
        TextView addTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(missionlistResponse.ResultBean.UserTaskListResponseVOListBean item);
    }
}
