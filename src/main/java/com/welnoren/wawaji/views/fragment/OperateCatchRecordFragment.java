/*
 * Lists catch records for the machine set through setMachineID, one page at a time. loadData and
 * loadRefresh reset pageNum to 0, and loadMore advances it before asking the presenter. The
 * presenter answers through onGetMineCatchRecordSuccess or onGetMineCatchRecordFail. The success
 * callback clears the shared list only for page 0, appends each page and turns load-more off once
 * the adapter holds the total count. The failure callback steps pageNum back so the same page is
 * asked for again.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.presenter.OperateCatchRecordPresenter;
import com.welnoren.wawaji.presenter.base.PresenterCallbackCollection;
import com.welnoren.wawaji.respone.GameRecordsListRespone;
import com.welnoren.wawaji.views.adapter.GameRecordsListAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;
import com.welnoren.wawaji.views.widget.ToolBarView;
import com.welnoren.wawaji.views.widget.ViewPagerRefreshRecycleViewLayout;

import java.util.ArrayList;
import java.util.List;

public class OperateCatchRecordFragment extends com.welnoren.wawaji.common.Base.BaseFragment<OperateCatchRecordPresenter> implements PresenterCallbackCollection.OperateCatchRecordFragmentCallback, RefreshRecycleViewLayout.RefreshAndMoreListener {

    /**
     * The adapter holds this same list instance, so it is changed in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private List<GameRecordsListRespone.ResultBean.ResultListBean> mDollBeans = new ArrayList<>();
    private GameRecordsListAdapter mAdapter;
    /**
     * Zero-based index of the last page requested. Success and failure callbacks read it to decide
     * whether to clear the list or roll back.
     */
    private int pageNum = 0;
    /**
     * Stays null until setMachineID is called. It should be set before loadData runs, because
     * every request passes it as given.
     */
    private Long appGoodsId;

    @Bind(R.id.recyclerView)
    ViewPagerRefreshRecycleViewLayout mRecyclerView;

    @Override
    protected OperateCatchRecordPresenter getPresenter() {
        return new OperateCatchRecordPresenter();
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_operate_catch_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mAdapter = new GameRecordsListAdapter(mDollBeans);
        mRecyclerView.setListener(this);
        // Pull-to-refresh is turned off, so loadRefresh can only run through a caller other than
        // the pull gesture.
        mRecyclerView.setCanRefresh(false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.checkIfEmpty(2);
    }

    @Override
    protected void handleToolBar(ToolBarView toolBar) {
        super.handleToolBar(toolBar);
        toolBar.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {
        super.loadData();
        pageNum = 0;
        mPresenter.getMineCatchRecord(appGoodsId, pageNum);
    }


    @Override
    public void onGetMineCatchRecordSuccess(GameRecordsListRespone.ResultBean beans) {
        if (mRecyclerView != null) {
            mRecyclerView.setLoading(false);
            mRecyclerView.setRefreshing(false);
        }
        // A null result or an empty page leaves both the list and the load-more flag as they were.
        if (beans == null) return;
        if (beans.getResultList() != null && beans.getResultList().size() != 0) {
            // Only the first page replaces the existing rows. Later pages are appended.
            if (pageNum == 0) {
                mDollBeans.clear();
            }
            mDollBeans.addAll(beans.getResultList());
            mAdapter.notifyDataSetChanged();
            if (mRecyclerView != null) {
                // Load-more stays on while fewer rows are shown than the server's total. For
                // example, with a total of 25, pages of 10 leave it on at 10 and 20 and turn it
                // off at 25.
                mRecyclerView.setCanMore(mAdapter.getItemCount() < beans.getTotalCount());
            }
        }
    }

    @Override
    public void onGetMineCatchRecordFail(String msg) {
        if (mRecyclerView != null) {
            mRecyclerView.setLoading(false);
            mRecyclerView.setRefreshing(false);
        }
        // The page that failed is asked for again by the next load-more.
        if (pageNum > 0) {
            pageNum--;
        }
    }


    /**
     * Sets the machine filter used by every later request.
     */
    public void setMachineID(Long appGoodsId) {
        this.appGoodsId = appGoodsId;
    }

    @Override
    public void loadRefresh() {
        // Same reset as loadData, without the base class's loadData step.
        pageNum = 0;
        mPresenter.getMineCatchRecord(appGoodsId, pageNum);
    }

    @Override
    public void loadMore() {
        // Increments before the request, so the page index already points at the page being
        // loaded. If the request fails, onGetMineCatchRecordFail undoes this step.
        pageNum++;
        mPresenter.getMineCatchRecord(appGoodsId, pageNum);
    }
}
