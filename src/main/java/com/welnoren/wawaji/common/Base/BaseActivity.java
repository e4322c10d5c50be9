/*
 * Builds each presenter-driven screen inside a shared frame: the toolbar layout becomes the
 * content view, the subclass layout goes into its content container, and the presenter from
 * getPresenter is wired to this activity before any subclass hook runs.
 */
package com.welnoren.wawaji.common.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.presenter.base.BasePresenter;
import com.welnoren.wawaji.presenter.base.BasePresenterCallback;
import com.welnoren.wawaji.views.widget.ToolBarView;

import butterknife.ButterKnife;

/**
 * Base of the presenter-driven screens: status-bar spacer, ToolBarView and the subclass layout.
 * onCreate runs handleIntent, binds the views, then handleToolBar, initView and loadData;
 * reLoadData runs when the screen comes back.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {
    protected P mPresenter;
    protected ToolBarView mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_toolbar);
        // Needs the frame set on the line above, since base_content only exists once
        // layout_base_toolbar is the content view; attachToRoot true places the subclass views
        // inside it.
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
        mToolBar = (ToolBarView) findViewById(R.id.base_tool_bar);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.setContext(this);
            // setCallback is called only when the subclass implements BasePresenterCallback.
            if (this instanceof BasePresenterCallback) {
                mPresenter.setCallback((BasePresenterCallback) this);
            }
            mPresenter.setView(this);
        }
        // handleIntent runs before ButterKnife.bind, so annotated view fields are not yet set
        // inside it.
        handleIntent(getIntent());
        ButterKnife.bind(this);
        handleToolBar(mToolBar);
        initView(savedInstanceState);
        loadData();
    }

    public abstract int getLayoutId();

    protected abstract P getPresenter();

    protected void handleIntent(Intent intent) {
    }

    protected void handleToolBar(ToolBarView toolBar) {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    public void reLoadData() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart fires only when a stopped activity comes back, never on the first start, so
        // reLoadData refreshes without repeating loadData.
        reLoadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
