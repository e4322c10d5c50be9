/*
 * Shows DollRoomActivity and RoomDetailActivity as two pages of a vertical pager, running both as
 * embedded activities under a LocalActivityManager. onCreate reads the doll bean from the intent;
 * without it the activity shows a toast and finishes. The lifecycle overrides forward pause, stop
 * and resume to the manager and control background music through MediaManager. A sticky OnTopEvent
 * scrolls back to the room page. EventBus is registered in onCreate and unregistered in onDestroy.
 */
package com.welnoren.wawaji.views.activity;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.welnoren.wawaji.R;
import com.welnoren.wawaji.common.Base.MyLifecycleHandler;
import com.welnoren.wawaji.respone.RoomListRsp;
import com.welnoren.wawaji.utils.SharedPrefUtils;
import com.welnoren.wawaji.utils.manager.MediaManager;
import com.welnoren.wawaji.views.OnTopEvent;
import com.welnoren.wawaji.views.adapter.ViewAdapter;
import com.welnoren.wawaji.views.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DollViewPagerActivity extends BaseActivity {
    private LocalActivityManager manager;
    private VerticalViewPager verticalViewPager;
    private RoomListRsp.ResultBean.ResultListBean mDollBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doll_viewpager);
        setHeadVisibility(View.GONE);
        EventBus.getDefault().register(this);
        // roomType defaults to 0 when the extra is missing and is passed on unchanged to the room
        // page.
        int type = getIntent().getIntExtra("roomType", 0);
        verticalViewPager = (VerticalViewPager) findViewById(R.id.vertical_viewpager);
        mDollBean = getIntent().getParcelableExtra("key_dollbean");
        // On this path manager stays null, which is why every lifecycle method checks it before
        // dispatching.
        if (null == mDollBean) {
            Toast.makeText(this, "获取房间信息异常", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            List<View> viewList = new ArrayList<>();
            // Both pages follow this activity's resume, pause and stop. dispatchCreate must
            // run before startActivity so that saved state reaches the children.
            manager = new LocalActivityManager(this, false);
            manager.dispatchCreate(savedInstanceState);
            Intent roomIntent = new Intent(getApplicationContext(), DollRoomActivity.class);
            roomIntent.putExtra("key_dollbean", mDollBean);
            roomIntent.putExtra("roomType", type);
            // Page order matters: index 0 is the room and index 1 the details; the string keys
            // only identify each embedded activity inside the manager.
            viewList.add(manager.startActivity("ItemActivity", roomIntent).getDecorView());
            Intent detailIntent = new Intent(getApplicationContext(), RoomDetailActivity.class);
            detailIntent.putExtra("key_machine_id", mDollBean.getAppGoodsId());
            detailIntent.putExtra("DollBean", mDollBean);
            viewList.add(manager.startActivity("ExpandableActivity", detailIntent).getDecorView());
            ViewAdapter viewAdapter = new ViewAdapter(viewList);
            verticalViewPager.setAdapter(viewAdapter);
        }
    }
    /**
     * Being sticky, an event posted earlier is delivered at register time, which happens before
     * verticalViewPager is assigned, hence the null check; MAIN keeps the page change on the UI
     * thread.
     */
    @Subscribe( sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(OnTopEvent onTopEvent) {
        if (null != verticalViewPager) {
            verticalViewPager.setCurrentItem(0);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != manager) {
            // isFinishing is passed on so the embedded activities know whether the pause ends them
            // as well.
            manager.dispatchPause(isFinishing());
        }
    }

    @Override
    protected void onStop() {
        // Music is paused on every stop, whether or not the activity is finishing.
        MediaManager.getInstance().pause();
        super.onStop();
        if (null != manager) {
            manager.dispatchStop();
        }
    }

    @Override
    protected void onResume() {
        // Music resumes only when the saved switch is on and MyLifecycleHandler does not report
        // the app as in the foreground; this check runs before super.onResume.
        if (SharedPrefUtils.getInstance().getBgmSwitch() && !MyLifecycleHandler.isApplicationInForeground()) {
            MediaManager.getInstance().resume();
        }
        super.onResume();
        if (null != manager) {
            manager.dispatchResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity leaves EventBus and before the embedded
        // activities are removed.
        MediaManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (null != manager) {
            // removeAllActivities ends both embedded pages; on the failed-bean path there is no
            // manager and nothing to remove.
            manager.removeAllActivities();
        }
        verticalViewPager.removeAllViews();
    }
}
