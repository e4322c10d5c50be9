/*
 * Fills the six view fields of a RoomlistAdapter.RoomViewHolder by looking each id up in the
 * inflated item, then casting it to the field's declared type, and clears them again in unbind.
 * ButterKnife.bind in the holder's constructor drives it.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.views.widget.SelectableRoundedImageView;

public class RoomlistAdapter$RoomViewHolder$$ViewBinder<T extends RoomlistAdapter.RoomViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the item layout; the quoted field name is
   * only used in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.room_iv, "field 'roomIv'");
    target.roomIv = finder.castView(view, R.id.room_iv, "field 'roomIv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.pay_type_tv, "field 'payTypeTv'");
    target.payTypeTv = finder.castView(view, R.id.pay_type_tv, "field 'payTypeTv'");
    view = finder.findRequiredView(source, R.id.room_status_tv, "field 'roomStatusTv'");
    target.roomStatusTv = finder.castView(view, R.id.room_status_tv, "field 'roomStatusTv'");
    view = finder.findRequiredView(source, R.id.room_list_item_ll, "field 'roomListItemLl'");
    target.roomListItemLl = finder.castView(view, R.id.room_list_item_ll, "field 'roomListItemLl'");
    view = finder.findRequiredView(source, R.id.room_hot_iv, "field 'roomHotIv'");
    target.roomHotIv = finder.castView(view, R.id.room_hot_iv, "field 'roomHotIv'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the item views.
   */
  @Override public void unbind(T target) {
    target.roomIv = null;
    target.nameTv = null;
    target.payTypeTv = null;
    target.roomStatusTv = null;
    target.roomListItemLl = null;
    target.roomHotIv = null;
  }
}
