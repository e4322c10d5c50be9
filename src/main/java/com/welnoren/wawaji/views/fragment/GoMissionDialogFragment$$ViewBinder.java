/*
 * Connects the go-mission dialog's layout views to the fragment's fields when ButterKnife.bind
 * runs, and clears them in unbind. bind looks up each id in the source view and casts it to the
 * field's type. The share, app-store and tree entries also get a click listener that passes the
 * click to the fragment's onViewClicked. closeIv is only assigned here; its listener is set in the
 * fragment's onCreateView.
 */
package com.welnoren.wawaji.views.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.welnoren.wawaji.R;

public class GoMissionDialogFragment$$ViewBinder<T extends GoMissionDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source view; the quoted text names
    // the field and method in that error message.
    view = finder.findRequiredView(source, R.id.go_share_tv, "field 'goShareTv' and method 'onViewClicked'");
    target.goShareTv = finder.castView(view, R.id.go_share_tv, "field 'goShareTv'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivvite_ll, "field 'ivviteLl'");
    target.ivviteLl = finder.castView(view, R.id.ivvite_ll, "field 'ivviteLl'");
    view = finder.findRequiredView(source, R.id.go_appshop_tv, "field 'goAppshopTv' and method 'onViewClicked'");
    target.goAppshopTv = finder.castView(view, R.id.go_appshop_tv, "field 'goAppshopTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_ll, "field 'goodLl'");
    target.goodLl = finder.castView(view, R.id.good_ll, "field 'goodLl'");
    view = finder.findRequiredView(source, R.id.go_tree_tv, "field 'goTreeTv' and method 'onViewClicked'");
    target.goTreeTv = finder.castView(view, R.id.go_tree_tv, "field 'goTreeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; every field goes back to null so the
   * fragment keeps no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.goShareTv = null;
    target.ivviteLl = null;
    target.goAppshopTv = null;
    target.goodLl = null;
    target.goTreeTv = null;
    target.closeIv = null;
  }
}
