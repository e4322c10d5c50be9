/*
 * Shows a paged list of rooms of one type in a pull-to-refresh recycler, and opens the room pager
 * when a row is tapped. Requests go through DollPresenter with a page number and a page size of
 * 20, and the presenter answers through onGetDollListSuccess or onGetDollListFail. isRefresh
 * records which kind of request is pending: 0 replaces the list, 1 appends a page, 2 overwrites
 * the current page in place. Each caller sets it before asking. The type is saved across state
 * restore and decides whether the adapter shows its header.
 */
package com.welnoren.wawaji.views.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.presenter.DollPresenter;
import com.welnoren.wawaji.presenter.base.PresenterCallbackCollection;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.utils.ViewClickUtil;
import com.welnoren.wawaji.utils.manager.ConfigManager;
import com.welnoren.wawaji.views.activity.DollViewPagerActivity;
import com.welnoren.wawaji.views.adapter.RoomlistAdapter;
import com.welnoren.wawaji.views.widget.RefreshRecycleViewLayout;
import com.welnoren.wawaji.views.widget.ToolBarView;

import java.util.ArrayList;
import java.util.List;

public class DollFragment extends com.welnoren.wawaji.common.Base.BaseFragment<DollPresenter> implements PresenterCallbackCollection.DollFragmentCallBack, RefreshRecycleViewLayout.RefreshAndMoreListener {
    private RoomlistAdapter adapter;
    @Bind(R.id.refresh_recycle_view_layout)
    RefreshRecycleViewLayout layout;

    /**
     * Mode of the pending request: 0 reload, 1 next page, 2 refresh current page; read by both
     * result callbacks.
     */
    private int isRefresh = 0;
    private List<RoomListRsp.ResultBean.ResultListBean> mDollBeans = new ArrayList<>();

    private int pageNum = 0;
    private int COUNT = 20;
    /**
     * Room type filter; type 0 also turns on the list header.
     */
    private Long type = 0l;

    @Override
    protected DollPresenter getPresenter() {
        return new DollPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void handleToolBar(ToolBarView toolBar) {
        super.handleToolBar(toolBar);
        toolBar.setTitleText(TextUtils.isEmpty(ConfigManager.getInstance().getApp_name())?getString(R.string.app_name):ConfigManager.getInstance().getApp_name());
    }

    public void setType(Long type) {
        this.type = type;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeadTitleVisible(View.GONE);
        adapter = new RoomlistAdapter(getActivity());
        adapter.setHeaderVisable(type== 0);
        layout.setAdapter(adapter);
        layout.setListener(this);
        pageNum = 0;
        // First load asks for page 0 while isRefresh still holds 0, so the reply replaces the
        // list.
        mPresenter.getDollList(pageNum, type,COUNT);
        layout.setCanMore(true);
        adapter.setOnClickListener(new RoomlistAdapter.OnClickListener() {
            @Override
            public void onClick(RoomListRsp.ResultBean.ResultListBean bean) {
                if (ViewClickUtil.canClick() && getActivity() != null) {
                    // Request code 10 lets the activity match the result; the tapped bean and the
                    // type travel as extras.
                    getActivity().startActivityForResult(new Intent(getActivity(), DollViewPagerActivity.class).putExtra("key_dollbean", bean).putExtra("roomType", type), 10);
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        isRefresh = 0;
        pageNum = 0;
        mPresenter.getDollList(pageNum, type,COUNT);
    }

    // 房间列表
    @Override
    public void onGetDollListSuccess(RoomListRsp dollBeanList) {
        // layout is null once the view is unbound, so late replies are ignored.
        if (layout != null) {
            layout.setLoading(false);
            layout.setRefreshing(false);
            // Result code 1000 goes to the empty check and leaves the list untouched.
            if ("1000".equals(dollBeanList.getResultCode()))
                layout.checkIfEmpty(1);
            else {
                if (dollBeanList.getResult().getResultList() == null)
                    return;
                switch (isRefresh) {
                    case 0:
                        mDollBeans = dollBeanList.getResult().getResultList();
                        adapter.setRoomData(mDollBeans);
                        break;
                    case 1:
                        // A page is appended only while the adapter holds fewer rows than the
                        // total: with 40 of 45 shown it appends, and with 45 of 45 it returns
                        // without updating canMore.
                        if (adapter.getBodyCount() < dollBeanList.getResult().getTotalCount()) {
                            mDollBeans.addAll(dollBeanList.getResult().getResultList());
                            adapter.notifyDataSetChanged();
                        } else {
                            return;
                        }
                        break;
                    case 2:
                        // Overwrites rows from pageNum * COUNT with the fresh page and stops at
                        // the end of either list, so the list never grows. E.g. pageNum 1, 45 rows
                        // and a 20-row reply replaces rows 20 to 39.
                        int j = 0;
                        for (int i = pageNum * COUNT; i < mDollBeans.size(); i++) {
                            if (j >= dollBeanList.getResult().getResultList().size())
                                break;
                            if (i >= mDollBeans.size()) {
                                break;
                            }
                            mDollBeans.set(i, dollBeanList.getResult().getResultList().get(j));
                            j++;
                        }
                        adapter.setRoomData(mDollBeans);
                        break;
                }
                // Load-more stays enabled until the adapter holds totalCount rows.
                layout.setCanMore(adapter.getBodyCount() < dollBeanList.getResult().getTotalCount());
            }
        }
    }

    @Override
    public void onGetDollListFail(String msg) {
        // Undoes loadMore's increment so the next attempt asks for the same page again.
        if (isRefresh == 1) pageNum--;
        if (layout != null) {
            // On failure the header is hidden and the empty check is shown.
            adapter.setHeaderVisable(false);
            adapter.notifyDataSetChanged();
            layout.setLoading(false);
            layout.setRefreshing(false);
            layout.checkIfEmpty(1);
        }
    }


    @Override
    public void onGetBannerSuccess(List<String> imageUrlList) {

    }

    @Override
    public void onGetBannerFail(String msg) {

    }

    /**
     * 刷新当前页面
     */
    public void RefreshCurrentPage() {
        // Re-requests the current page with pageNum unchanged, in mode 2.
        isRefresh = 2;
        mPresenter.getDollList(pageNum,type,COUNT);
        if (adapter != null) {
            adapter.setIsRefresh(true);
        }
    }

    @Override
    public void loadRefresh() {
        if (layout != null) {
            isRefresh = 0;
            pageNum = 0;
            adapter.setHeaderVisable(type == 0);
            layout.setRefreshing(true);
            layout.setLoading(true);
            // Load-more is re-enabled before the request, because an earlier reply may have turned
            // it off.
            layout.setCanMore(true);
            mPresenter.getDollList(pageNum,type,COUNT);
        }

    }

    @Override
    public void loadMore() {
        if (layout != null) {
            isRefresh = 1;
            // pageNum advances before the request, and the fail callback steps it back.
            pageNum++;
            layout.setRefreshing(true);
            layout.setLoading(true);
            mPresenter.getDollList(pageNum,type,COUNT);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Type is saved as a long; the restore side also falls back to reading an int under the
        // same key.
        outState.putLong("doll_type", type);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                type = savedInstanceState.getLong("doll_type", 0);
            } catch (ClassCastException ex) {
                type = (long) savedInstanceState.getInt("doll_type", 0);
            }
            // Re-applies header visibility for the restored type.
            adapter.setHeaderVisable(type == 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Walks the list container to detach drawable callbacks and empty the view groups.
        unbindDrawables(mRootView.findViewById(R.id.room_list_ll));
    }

    private void unbindDrawables(View view) {
        // Clearing the callback stops the background drawable from holding a reference to its
        // view.
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // Children are handled before their group is emptied; AdapterView is skipped because it
        // does not support removeAllViews.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
