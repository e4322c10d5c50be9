/*
 * Shows a list of image URLs, loading each into a rounded image view with Glide. setList replaces
 * the list and addList appends to it, each followed by a full redraw. getItemCount follows the
 * list size, and a null list shows no rows.
 */
package com.welnoren.wawaji.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoListAdapter extends BaseRecycleViewAdapter {

    private List<String> mValues;
    private final Activity activity;
    private OnClickListener mListener;

    public PhotoListAdapter(Activity activity) {
        super(activity);
        // Kept as the Glide context for loads in onBindViewHolder.
        this.activity = activity;

    }

    public void setList(List<String> list) {
        this.mValues = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Other holder types are left to the base class call below.
        if (holder instanceof ViewHolder) {
            // The position maps straight onto mValues, since getHeaderCount is zero.
            String url = mValues.get(position);
            Glide.with(activity).load(url).into(((ViewHolder) holder).photoIv);
        }
        super.onBindViewHolder(holder, position);
    }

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

    public void addList(List<String> result) {
        // Creates the list on first append. Otherwise it appends into the list given to setList,
        // so that caller's list grows too. result must be non-null.
        if (null == mValues) {
            mValues = new ArrayList<>();
        }
        mValues.addAll(result);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.photo_iv)
        SelectableRoundedImageView photoIv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String imageUrl);
    }
}
