/*
 * Copies the seven views of a prize-list row into the fields of a
 * PanGiftListAdapter.DebounceViewHolder, and later clears them. bind looks up each view by its
 * resource id inside the source and casts it to the field's type. unbind sets the same seven
 * fields back to null, so the holder no longer refers to the row's views.
 */
package com.welnoren.wawaji.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class PanGiftListAdapter$DebounceViewHolder$$ViewBinder<T extends PanGiftListAdapter.DebounceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is not in the
    // row. A layout missing any of these ids therefore fails at bind time rather than on first
    // use.
    view = finder.findRequiredView(source, R.id.pan_gift_level_iv, "field 'panGiftLevelIv'");
    target.panGiftLevelIv = finder.castView(view, R.id.pan_gift_level_iv, "field 'panGiftLevelIv'");
    view = finder.findRequiredView(source, R.id.gift_level_tv, "field 'giftLevelTv'");
    target.giftLevelTv = finder.castView(view, R.id.gift_level_tv, "field 'giftLevelTv'");
    view = finder.findRequiredView(source, R.id.gift_level_rl, "field 'giftLevelRl'");
    target.giftLevelRl = finder.castView(view, R.id.gift_level_rl, "field 'giftLevelRl'");
    view = finder.findRequiredView(source, R.id.pan_gift_iv, "field 'panGiftIv'");
    target.panGiftIv = finder.castView(view, R.id.pan_gift_iv, "field 'panGiftIv'");
    view = finder.findRequiredView(source, R.id.pan_gift_name_tv, "field 'panGiftNameTv'");
    target.panGiftNameTv = finder.castView(view, R.id.pan_gift_name_tv, "field 'panGiftNameTv'");
    view = finder.findRequiredView(source, R.id.pan_gift_desc_tv, "field 'panGiftDescTv'");
    target.panGiftDescTv = finder.castView(view, R.id.pan_gift_desc_tv, "field 'panGiftDescTv'");
    view = finder.findRequiredView(source, R.id.pan_gift_spec_tv, "field 'panGiftSpecTv'");
    target.panGiftSpecTv = finder.castView(view, R.id.pan_gift_spec_tv, "field 'panGiftSpecTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the order bind filled them; no view lookups happen here.
    target.panGiftLevelIv = null;
    target.giftLevelTv = null;
    target.giftLevelRl = null;
    target.panGiftIv = null;
    target.panGiftNameTv = null;
    target.panGiftDescTv = null;
    target.panGiftSpecTv = null;
  }
}
