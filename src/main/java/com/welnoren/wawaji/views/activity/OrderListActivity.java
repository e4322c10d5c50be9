/*
 * Order management screen with four tabs. A horizontal RecyclerView header shows the tab titles,
 * and a NoPreloadViewPager holds one OrderFragment per tab, each given its own status code. The
 * two are kept in step both ways: a page change highlights the header item, and a header tap moves
 * the pager. When the activity comes back from being stopped, only the first tab reloads.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.OrderType;
import com.welnoren.wawaji.views.adapter.InformationActivityAdapter;
import com.welnoren.wawaji.views.fragment.OrderFragment;
import com.welnoren.wawaji.views.widget.NoPreloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {

    /**
     * Pages in the order they appear; index i must match the title at index i in list.
     */
    private List<Fragment> mFragment = new ArrayList<>();

    NoPreloadViewPager mViewPager;

    private OrderFragment allfragment;

    private OrderFragment waitfragment;

    private OrderFragment infragment;

    private OrderFragment finishedfragment;

    private InformationActivityAdapter informationActivityAdapter;

    /**
     * Tab titles for the header adapter, in the same order as mFragment.
     */
    List<OrderType.ChannelBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_layout);
        setTitle("订单管理");
        initview();
    }

    private void initview() {
        OrderType.ChannelBean allTab = new OrderType.ChannelBean();
        allTab.setTitle("全部");
        OrderType.ChannelBean waitTab = new OrderType.ChannelBean();
        waitTab.setTitle("待发货");
        OrderType.ChannelBean inTab = new OrderType.ChannelBean();
        inTab.setTitle("待收货");
        OrderType.ChannelBean finishedTab = new OrderType.ChannelBean();
        finishedTab.setTitle("已完成");
        // The order of these adds fixes each title's position in the header.
        list.add(allTab);
        list.add(waitTab);
        list.add(inTab);
        list.add(finishedTab);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_header);
        mViewPager = (NoPreloadViewPager) findViewById(R.id.view_pager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        informationActivityAdapter = new InformationActivityAdapter(this, list);
        mRecyclerView.setAdapter(informationActivityAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);
        // Each page gets its status code before it is attached, so each fragment's own loading
        // sees it set.
        allfragment = new OrderFragment();
        allfragment.setStatus(0);
        waitfragment = new OrderFragment();
        waitfragment.setStatus(100);
        infragment = new OrderFragment();
        infragment.setStatus(200);
        finishedfragment = new OrderFragment();
        finishedfragment.setStatus(1000);
        mFragment.add(allfragment);
        mFragment.add(waitfragment);
        mFragment.add(infragment);
        mFragment.add(finishedfragment);


        // Returns the prebuilt fragment instances, so the pager pages are exactly the four
        // OrderFragments above.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }
        };
        mViewPager.setAdapter(fragmentPagerAdapter);

        mViewPager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header highlight on the page reached by swiping.
                informationActivityAdapter.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        informationActivityAdapter.setOnClickListener(new InformationActivityAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // A header tap moves the pager to the matching page.
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (allfragment!=null)
            allfragment.loadRefresh();
    }
}
