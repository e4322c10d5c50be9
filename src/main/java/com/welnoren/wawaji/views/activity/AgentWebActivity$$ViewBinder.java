/*
 * Finds the required agentweb_ll view and stores it in AgentWebActivity.agentwebLl on bind, and
 * clears that field on unbind.
 */
package com.welnoren.wawaji.views.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.welnoren.wawaji.R;

public class AgentWebActivity$$ViewBinder<T extends com.welnoren.wawaji.views.activity.AgentWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agentweb_ll, "field 'agentwebLl'");
    target.agentwebLl = finder.castView(view, R.id.agentweb_ll, "field 'agentwebLl'");
  }

  @Override public void unbind(T target) {
    target.agentwebLl = null;
  }
}
