/*
 * Shows a two-tab screen for one machine: a detail tab and a catch-record tab, paged by a
 * ViewPager and labelled by a horizontal RecyclerView of tab titles. The machine id and detail
 * image come from the launching intent; the image reaches the detail fragment as an argument, the
 * id reaches the record fragment through a setter. Swipes update the highlighted tab and tab
 * clicks move the pager, so the two stay in step. The base header is hidden for this screen.
 */
package com.welnoren.wawaji.views.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.model.entity.RoomDetailChannel;
import com.welnoren.wawaji.views.adapter.RoomDetailTabAdapter;
import com.welnoren.wawaji.views.fragment.OperateCatchRecordFragment;
import com.welnoren.wawaji.views.fragment.OperateDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class DollDetailActivity extends BaseActivity {
    protected RoomDetailTabAdapter roomDetailTabAdapter;
    ViewPager           mViewPager;
    private List<Fragment>      mFragment     = new ArrayList<>();
    private int   machineId;
    private String machineDetailImage;
    private OperateDetailFragment operateDetailFragment;
    private OperateCatchRecordFragment catchDollListFragment;

    List<RoomDetailChannel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doll_detail);
        setHeadVisibility(View.GONE);
        // With no extras the id is 0 and the image is null.
        machineId = getIntent().getIntExtra("key_machine_id",0);
        machineDetailImage = getIntent().getStringExtra("key_machine_detail_image");
        initview();
    }

    private void initview() {
        // The title list and mFragment are indexed by the same position, so their order must
        // match: details at 0, records at 1.
        RoomDetailChannel detailChannel = new RoomDetailChannel();
        detailChannel.setTitle("娃娃详情");
        RoomDetailChannel recordChannel = new RoomDetailChannel();
        recordChannel.setTitle("抓取记录");
        list.add(detailChannel);
        list.add(recordChannel);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_header);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        roomDetailTabAdapter = new RoomDetailTabAdapter(this, list);
        mRecyclerView.setAdapter(roomDetailTabAdapter);
        mRecyclerView.setVisibility(View.VISIBLE);

        operateDetailFragment = new OperateDetailFragment();
        Bundle detailBundle = new Bundle();
        detailBundle.putString("key_machine_detail_image",machineDetailImage);
        operateDetailFragment.setArguments(detailBundle);

        catchDollListFragment = new OperateCatchRecordFragment();
        // The id is cast to long and passed by setter, not through the fragment's arguments like
        // the image.
        catchDollListFragment.setMachineID((long) machineId);

        mFragment.add(operateDetailFragment);
        mFragment.add(catchDollListFragment);
        // Pages come from the prebuilt list, so getItem always returns the same two instances.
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
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes.
                roomDetailTabAdapter.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        roomDetailTabAdapter.setOnClickListener(new RoomDetailTabAdapter.onClickListener() {
            @Override
            public void onClick(int position) {
                // Moving the pager to a different page fires onPageSelected above, which then
                // updates the highlight.
                mViewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // The custom transition runs after every finish, including the one from the base header's
        // left button.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_finish);
    }
}
