/*
 * Builds each presenter-driven fragment view inside a shared frame: the toolbar layout is
 * inflated, the subclass layout is placed in its content container, views are bound, and the
 * presenter gets the hosting activity as context before the subclass hooks run.
 */
package com.welnoren.wawaji.common.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.presenter.base.BasePresenter;
import com.welnoren.wawaji.presenter.base.BasePresenterCallback;
import com.welnoren.wawaji.views.widget.ToolBarView;

import butterknife.ButterKnife;

/**
 * Base of the presenter-driven fragments: a ToolBarView above the subclass layout. onCreateView
 * binds the views, attaches the presenter, then runs handleArguments, handleToolBar, initView and
 * loadData.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IBaseView {
    protected P mPresenter;
    protected View mRootView;
    private ToolBarView mToolBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(R.layout.layout_base_toolbar, container, false);
        inflater.inflate(getLayoutId(), (ViewGroup) mRootView.findViewById(R.id.base_content), true);
        mToolBar = (ToolBarView) mRootView.findViewById(R.id.base_tool_bar);
        // Binding happens before the presenter and the hooks, so unlike the activity base every
        // hook, handleArguments included, can use bound views.
        ButterKnife.bind(this, mRootView);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            // getActivity gives the host here, since onCreateView runs while the fragment is
            // attached.
            mPresenter.setContext(getActivity());
            if (this instanceof BasePresenterCallback) {
                mPresenter.setCallback((BasePresenterCallback) this);
            }
            mPresenter.setView(this);
        }
        handleArguments(getArguments());
        handleToolBar(mToolBar);
        initView(savedInstanceState);
        loadData();
        return mRootView;
    }

    protected abstract P getPresenter();

    public abstract int getLayoutId();

    protected void handleArguments(Bundle arguments) {
    }

    protected void handleToolBar(ToolBarView toolBar) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    /**
     * Takes a View visibility constant; mToolBar is only set in onCreateView, so calls must come
     * after it.
     */
    public void setHeadTitleVisible(int visibility) {
        mToolBar.setVisibility(visibility);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
