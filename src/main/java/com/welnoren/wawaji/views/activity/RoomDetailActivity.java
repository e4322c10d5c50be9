/*
 * Shows two pages for one machine in a pager: a room detail page and a catch record page. Both
 * pages get the machine id from the intent, and two top buttons act as tabs. Tapping a button and
 * swiping both end in changeFragmentFocus, which restyles the buttons, so the highlight follows
 * the page either way. The detail page's top callback is rebroadcast as an OnTopEvent on the
 * default EventBus.
 */
package com.welnoren.wawaji.views.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.views.OnTopEvent;
import com.welnoren.wawaji.views.fragment.OperateCatchRecordFragment;
import com.welnoren.wawaji.views.fragment.RoomDetailFragment;
import com.welnoren.wawaji.views.widget.ViewPagerInViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RoomDetailActivity extends BaseActivity implements View.OnClickListener{

    private ViewPagerInViewPager mViewPager;
    private TabPagerAdapter mPagerAdapter;
    private OperateCatchRecordFragment operateCatchRecordFragment;

    private TextView topBtn01;
    private TextView topBtn02;
    private LinearLayout topBtnContainer;

    ArrayList<Fragment> fragments=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_detail);
        setHeadVisibility(View.GONE);

        init();
    }

    private void init() {
        // Defaults to 0 when the extra is absent. The same value is given to the record page as
        // machine id and to the detail page as device id.
        Long appGoodsId = getIntent().getLongExtra("key_machine_id",0);
        RoomListRsp.ResultBean.ResultListBean dollBean = getIntent().getParcelableExtra("DollBean");
        operateCatchRecordFragment=new OperateCatchRecordFragment();
        operateCatchRecordFragment.setMachineID(appGoodsId);
        RoomDetailFragment roomDetailFragment=new RoomDetailFragment();
        roomDetailFragment.setDeviceId(appGoodsId);
        roomDetailFragment.setBean(dollBean);
        // Turns the fragment callback into an EventBus post so any registered subscriber can react
        // to it.
        roomDetailFragment.setOnTopListener(new RoomDetailFragment.onTopListener() {
            @Override
            public void onTop() {
                EventBus.getDefault().post(new OnTopEvent());

            }
        });
        // The add order fixes the page indices: 0 is the detail page and 1 is the record page.
        // onClick and changeFragmentFocus rely on these indices.
        fragments.add(roomDetailFragment);
        fragments.add(operateCatchRecordFragment);

        topBtn01 = (TextView) findViewById(R.id.id_dcphGroup_topBtn01);
        topBtn02 = (TextView) findViewById(R.id.id_dcphGroup_topBtn02);
        topBtnContainer = (LinearLayout) findViewById(R.id.id_dcphGroup_topBtn_container);
        topBtn01.setOnClickListener(this);
        topBtn02.setOnClickListener(this);

        mViewPager= (ViewPagerInViewPager) findViewById(R.id.id_room_detail_viewPager);

        // The adapter's constructor registers itself on mViewPager, so the pager must be looked up
        // before this line or the constructor throws NullPointerException.
        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mPagerAdapter);

        mViewPager.invalidate();
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onClick(View v) {
        // The buttons restyle directly because setCurrentItem on the page already shown does not
        // fire onPageSelected.
        switch (v.getId()) {
            case R.id.id_dcphGroup_topBtn01:
                changeFragmentFocus(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.id_dcphGroup_topBtn02:
                changeFragmentFocus(1);
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Serves the prebuilt fragments from the shared list and also listens for page changes to keep
     * the tab buttons in step.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        private ArrayList<Fragment> objects;
        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> objects) {
            super(fm);
            this.objects = objects;
            mViewPager.setOnPageChangeListener(this);
        }
        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance instead of creating a new one, so the setup done in init
            // is kept.
            return objects.get(i);
        }

        @Override
        public int getCount() {
            return objects.size();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            changeFragmentFocus(position);
        }
    }

    /**
     * Highlights the button for position 0 or 1 with title_bar_color text and the rounded
     * background, and greys out the other one. Any other position changes nothing.
     */
    private void changeFragmentFocus(int position) {
        if (position == 0) {
            topBtn01.setTextColor(getResources().getColor(R.color.title_bar_color));
            topBtn02.setTextColor(Color.GRAY);
            topBtn01.setBackgroundResource(R.drawable.corners_8_ffe200_bg);
            topBtn02.setBackgroundResource(R.color.translate);
        } else if (position == 1) {
            topBtn01.setTextColor(Color.GRAY);
            topBtn02.setTextColor(getResources().getColor(R.color.title_bar_color));
            topBtn02.setBackgroundResource(R.drawable.corners_8_ffe200_bg);
            topBtn01.setBackgroundResource(R.color.translate);

        }
    }
}
