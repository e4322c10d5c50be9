/*
 * Builds the home screen: a horizontal tab strip above a ViewPager of DollFragment pages, one page
 * per tab saved in shared preferences. initview parses the stored tab string into one list that
 * both the strip adapter and the pager adapter read, so the tab count and the page count match.
 * Selecting a page highlights its tab and scrolls the strip, and tapping a tab moves the pager.
 * refreshFragment asks the pages held in the six fields to reload.
 */
package com.welnoren.wawaji.views.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.tabsBean;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.SystemUtil;
import com.welnoren.wawaji.views.adapter.HomeListHeaderAdapter;

import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @Bind(R.id.recycler_view_header)
    RecyclerView mRecyclerView;
    @Bind(R.id.layout_head)
    RelativeLayout layoutHead;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private HomeListHeaderAdapter mAdapter;

    private DollFragment roomListFragmentHome;
    private DollFragment roomListFragment;
    private DollFragment roomList2Fragment;
    private DollFragment roomList3Fragment;
    private DollFragment roomList4Fragment;
    private DollFragment roomList5Fragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, view);

        initview();
        return view;
    }


    private void initview() {
        String tabs = SharedPrefUtils.getInstance().getTabs();
        // The same list instance is captured by the pager adapter below, so the tab at index i and
        // the page at index i describe the same entry.
        final List<tabsBean> tabsBeans = SystemUtil.gettab(tabs);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new HomeListHeaderAdapter(getActivity(), tabsBeans);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);

        //主页fragment
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the child FragmentManager has no fragment for this
                // position yet. Each of the first six fields is set the first time its page is
                // created.
                switch (position) {
                    case 0:
                        roomListFragmentHome = new DollFragment();
                        // The page type comes from the tab at the same index, so page 0 shows the
                        // list for the first stored tab.
                        roomListFragmentHome.setType(tabsBeans.get(0).getTabIndex());
                        return roomListFragmentHome;
                    case 1:
                        roomListFragment = new DollFragment();
                        roomListFragment.setType(tabsBeans.get(1).getTabIndex());
                        return roomListFragment;
                    case 2:
                        roomList2Fragment = new DollFragment();
                        roomList2Fragment.setType(tabsBeans.get(2).getTabIndex());
                        return roomList2Fragment;
                    case 3:
                        roomList3Fragment = new DollFragment();
                        roomList3Fragment.setType(tabsBeans.get(3).getTabIndex());
                        return roomList3Fragment;
                    case 4:
                        roomList4Fragment = new DollFragment();
                        roomList4Fragment.setType(tabsBeans.get(4).getTabIndex());
                        return roomList4Fragment;
                    case 5:
                        roomList5Fragment = new DollFragment();
                        roomList5Fragment.setType(tabsBeans.get(5).getTabIndex());
                        return roomList5Fragment;
                    default:
                        // Pages past index 5 have no field, so refreshFragment does not reach them.
                        DollFragment roomListFragmentMore = new DollFragment();
                        roomListFragmentMore.setType(tabsBeans.get(position).getTabIndex());

                        return roomListFragmentMore;
                }
            }

            @Override
            public int getCount() {
                // Page count equals tab count; an empty tab list gives a pager with no pages.
                return tabsBeans.size();
            }
        };

        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the last selected page so onPageSelected can tell the swipe direction.
            private int currentPosition = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mAdapter.setSelected(position);
                try {
                    // The first and last pages scroll the strip exactly to their tab. Otherwise
                    // the strip scrolls two tabs past the new page in the direction of travel, to
                    // bring the neighbouring tabs into view. For example, moving from 2 to 3
                    // scrolls to 5, and moving from 3 to 2 scrolls to 0.
                    if (position == 0 || position == mAdapter.getItemCount() - 1) {
                        mRecyclerView.scrollToPosition(position);
                    } else if (position > currentPosition) {
                        // 向右滑
                        mRecyclerView.scrollToPosition(position + 2);
                    } else if (position < currentPosition) {
                        // 向左滑
                        mRecyclerView.scrollToPosition(position - 2);
                    }
                    // Updated only when the scroll above completes, since an exception skips this
                    // line.
                    currentPosition = position;
                } catch (Exception e) {
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAdapter.setOnClickListener(new HomeListHeaderAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Changing the pager's page fires onPageSelected, which then highlights this tab
                // in the strip.
                mViewPager.setCurrentItem(position);
            }
        });
        // Keeps one page on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * 更新主界面
     */
    public void refreshFragment() {
        // Each null check skips a page whose fragment has not been created through getItem.
        if (roomListFragmentHome != null)
            roomListFragmentHome.RefreshCurrentPage();
        if (roomListFragment != null)
            roomListFragment.RefreshCurrentPage();
        if (roomList2Fragment != null)
            roomList2Fragment.RefreshCurrentPage();
        if (roomList3Fragment != null)
            roomList3Fragment.RefreshCurrentPage();
        if (roomList4Fragment != null)
            roomList4Fragment.RefreshCurrentPage();
        if (roomList5Fragment != null)
            roomList5Fragment.RefreshCurrentPage();
    }


}
