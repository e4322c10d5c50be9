package com.welnoren.wawaji.views.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoren.wawaji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The list's state page (loading, error with retry, empty with its button) and load-more at the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RefreshRecycleViewLayoutTest {
    private int rows;
    private final StringBuilder calls = new StringBuilder();

    @Test
    public void statePageAndLoadMoreFollowTheData() {
        RefreshRecycleViewLayout layout = new RefreshRecycleViewLayout(RuntimeEnvironment.getApplication(), null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        };
        layout.setAdapter(adapter);
        layout.setListener(new RefreshRecycleViewLayout.RefreshAndMoreListener() {
            @Override
            public void loadRefresh() {
                calls.append("refresh ");
            }

            @Override
            public void loadMore() {
                calls.append("more ");
            }
        });
        TextView text = (TextView) layout.findViewById(R.id.refresh_empty_tv);
        View button = layout.findViewById(R.id.refresh_empty_btn);
        assertEquals("正在加载…", text.getText().toString());

        layout.checkIfEmpty(1);
        assertEquals("网络异常，请稍后重试", text.getText().toString());
        button.performClick();
        assertEquals("正在加载…", text.getText().toString());

        layout.setEmptyBtnListener(new RefreshRecycleViewLayout.EmptyBtnListener() {
            @Override
            public void onEmptyBtnClick() {
                calls.append("add ");
            }
        }, 4);
        adapter.notifyDataSetChanged();
        assertEquals("还没有收货地址", text.getText().toString());
        button.performClick();

        rows = 3;
        layout.setCanMore(true);
        adapter.notifyDataSetChanged();
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        assertEquals(View.GONE, layout.findViewById(R.id.refresh_empty_ll).getVisibility());
        assertEquals("refresh add more ", calls.toString());
    }
}
