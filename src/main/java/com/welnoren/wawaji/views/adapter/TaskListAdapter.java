/*
 * Lists tasks, each row showing a title and a status button whose text, color and background come
 * from the task status code. It extends BaseRecycleViewAdapter but takes its item count straight
 * from mValues and reports zero header and body counts. Every row's button forwards its bean to
 * the listener whatever the status, and the base binding then runs for each holder. setList
 * replaces the backing list and addList appends to it, creating it on first use.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.TaskListResponse;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseRecycleViewAdapter {
    private OnClickListener mListener;
    /**
     * Stays null until setList or addList is called, and getItemCount reports 0 until then.
     */
    private List<TaskListResponse.ResultBean> mValues;


    public TaskListAdapter(Activity activity) {
        super(activity);


    }

    /**
     * Keeps the caller's list itself, and null is accepted as an empty list.
     */
    public void setList(List<TaskListResponse.ResultBean> list) {

        mValues = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context, with the same layout for every viewType.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Position indexes mValues directly, with no header offset.
            final TaskListResponse.ResultBean resultBean = mValues.get(position);


            ((ViewHolder) holder).taskNameTv.setText(resultBean.getTaskTitle());
            // Codes 0 and 100 share the incomplete style, 101 shows the claimable coin count, and
            // 102 and any other code share the claimed style.
            switch (resultBean.getTaskStatus()) {
                case 0:
                case 100: //未完成
                    ((ViewHolder) holder).getTaskTv.setText("未完成");
                    ((ViewHolder) holder).getTaskTv.setTextColor(Color.WHITE);
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    break;
                case 101://未领取
                    ((ViewHolder) holder).getTaskTv.setText("领取" + resultBean.getGetCoinNum() + "币");
                    // Context.getColor exists only from API 23, so older devices go through
                    // Resources.getColor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        ((ViewHolder) holder).getTaskTv.setTextColor(mContext.getColor(R.color.title_bar_color));
                    } else {
                        ((ViewHolder) holder).getTaskTv.setTextColor(mContext.getResources().getColor(R.color.title_bar_color));
                    }
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_ffe200_bg);
                    break;
                case 102:

                    ((ViewHolder) holder).getTaskTv.setText("已领取" + resultBean.getGetCoinNum() + "币");
                    ((ViewHolder) holder).getTaskTv.setTextColor(Color.WHITE);
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    break;
                default:
                    ((ViewHolder) holder).getTaskTv.setText("已领取" + resultBean.getGetCoinNum() + "币");
                    ((ViewHolder) holder).getTaskTv.setTextColor(Color.WHITE);
                    ((ViewHolder) holder).getTaskTv.setBackgroundResource(R.drawable.corners_12_cccccc_bg);
                    break;
            }
            ((ViewHolder) holder).getTaskTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(resultBean);
                    }
                }
            });
        }
        // Runs for every holder, including ones this method has already filled.
        super.onBindViewHolder(holder, position);
    }

    /**
     * The header and body counts below return 0 and do not enter into this count.
     */
    @Override
    public int getItemCount() {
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
     * result must be non-null, since addAll throws on null. After setList it appends into the
     * caller's own list.
     */
    public void addList(List<TaskListResponse.ResultBean> result) {
        if (mValues == null) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.task_name_tv)
        TextView taskNameTv;
        @Bind(R.id.get_task_tv)
        TextView getTaskTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(TaskListResponse.ResultBean resultBean);
    }
}
