/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and overlays a status panel that is visible only
 * while the adapter has no items. Pulling down calls loadRefresh, and scrolling to the last item
 * calls loadMore. The panel's text and button follow one state field: the caller moves it with
 * checkIfEmpty, setLoading and setEmptyBtnListener, and adapter notifications move it out of
 * loading or error. The caller owns the loading flag, which is set here when loadMore fires and
 * must be cleared with setLoading(false) before another loadMore can happen.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoren.wawaji.R;

/**
 * 下拉刷新、滑到底部加载更多的列表，列表为空时显示状态页：
 * 1 网络异常（带重新加载按钮），2 正在加载，其它为无数据（setEmptyBtnListener 给的状态带按钮，4 为收货地址）。
 * 列数由布局属性 app:spanCount 指定，默认一列。
 */
public class RefreshRecycleViewLayout extends FrameLayout {

    private static final int STATE_ERROR = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_EMPTY_ADDRESS = 4;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLl;
    private TextView emptyTv;
    private Button emptyBtn;
    private RecyclerView.Adapter adapter;
    private RefreshAndMoreListener listener;
    private EmptyBtnListener emptyBtnListener;
    /**
     * False until setCanMore(true), so load-more is off by default.
     */
    private boolean canMore;
    private boolean loading;
    /**
     * Starts as loading, so the panel reads as loading until the first data notification or
     * setLoading(false).
     */
    private int state = STATE_LOADING;
    private int emptyState = STATE_EMPTY;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // 数据已返回：列表为空时显示无数据
            if (state == STATE_ERROR || state == STATE_LOADING) {
                // Any data notification also clears an error, replacing it with the current empty
                // variant; a state that is already an empty variant is kept.
                state = emptyState;
            }
            updateEmptyView();
        }

        // Only whole-set, insert and remove notifications are routed to onChanged; change and move
        // notifications keep the base no-op, which is enough because they leave the item count as
        // it is.
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public RefreshRecycleViewLayout(Context context) {
        this(context, null);
    }

    public RefreshRecycleViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_recycle_view, this, true);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_swipe_layout);
        recyclerView = (RecyclerView) findViewById(R.id.refresh_recycler_view);
        emptyLl = (LinearLayout) findViewById(R.id.refresh_empty_ll);
        emptyTv = (TextView) findViewById(R.id.refresh_empty_tv);
        emptyBtn = (Button) findViewById(R.id.refresh_empty_btn);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RefreshRecycleViewLayout);
        int spanCount = a.getInt(R.styleable.RefreshRecycleViewLayout_spanCount, 1);
        a.recycle();
        // The default of one span makes the grid behave as a single-column list; the scroll
        // listener casts to GridLayoutManager, so this manager must stay in place.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));

        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.loadRefresh();
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int count = adapter == null ? 0 : adapter.getItemCount();
                // Only a scroll by the user (dy > 0; a layout reports 0), and not before the first answer.
                if (dy > 0 && canMore && !loading && state != STATE_LOADING && listener != null && count > 0
                        && ((GridLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() >= count - 1) {
                    // Setting the flag before calling out stops further onScrolled calls in the
                    // same fling from asking for the same page again. Example: with 20 items,
                    // loadMore fires once position 19 is visible, and not again until
                    // setLoading(false).
                    loading = true;
                    listener.loadMore();
                }
            }
        });
        emptyBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_ERROR) {
                    // Retry first switches the panel to its loading text, which also hides the
                    // button, and then asks the listener to reload.
                    checkIfEmpty(STATE_LOADING);
                    if (listener != null) {
                        listener.loadRefresh();
                    }
                } else if (emptyBtnListener != null) {
                    emptyBtnListener.onEmptyBtnClick();
                }
            }
        });
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is detached from the observer so it can no longer update this panel.
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must be non-null, since the observer is registered on it directly.
        adapter.registerAdapterDataObserver(observer);
        recyclerView.setAdapter(adapter);
        // Refreshes the panel at once, so an adapter that already has items hides it without
        // waiting for a notification.
        updateEmptyView();
    }

    public void setListener(RefreshAndMoreListener listener) {
        this.listener = listener;
    }

    public void setCanMore(boolean canMore) {
        this.canMore = canMore;
    }

    public void setCanRefresh(boolean canRefresh) {
        swipeRefreshLayout.setEnabled(canRefresh);
    }

    /**
     * 是否正在加载，加载中不再触发加载更多
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        // 加载结束仍无数据：显示无数据
        if (!loading && state == STATE_LOADING) {
            // Covers a load that ended without any adapter notification, such as an empty first
            // page, which would otherwise keep showing the loading text.
            checkIfEmpty(emptyState);
        }
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * @param state 列表为空时显示的状态：1 网络异常，2 正在加载
     */
    public void checkIfEmpty(int state) {
        // The state is stored even when the list has items; it only becomes visible once the
        // adapter is empty.
        this.state = state;
        updateEmptyView();
    }

    /**
     * @param emptyState 列表无数据时显示的状态，其按钮回调 listener
     */
    public void setEmptyBtnListener(EmptyBtnListener listener, int emptyState) {
        this.emptyBtnListener = listener;
        this.emptyState = emptyState;
        // A panel showing error or loading keeps that state; only an empty-type state adopts the
        // new empty variant right away.
        if (state != STATE_ERROR && state != STATE_LOADING) {
            state = emptyState;
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        // No adapter counts as empty, so the panel shows before setAdapter is called.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyLl.setVisibility(empty ? VISIBLE : GONE);
        emptyTv.setText(state == STATE_ERROR ? R.string.libs_network_error
                : state == STATE_LOADING ? R.string.libs_loading
                : state == STATE_EMPTY_ADDRESS ? R.string.libs_empty_address : R.string.libs_empty);
        emptyBtn.setText(state == STATE_ERROR ? R.string.libs_retry : R.string.mine_new_address);
        // The button shows for retry, and for the address empty state only when a listener exists
        // to receive the tap; every other empty state has no button.
        emptyBtn.setVisibility(state == STATE_ERROR || (state == STATE_EMPTY_ADDRESS && emptyBtnListener != null) ? VISIBLE : GONE);
    }

    public interface RefreshAndMoreListener {
        void loadRefresh();

        void loadMore();
    }

    public interface EmptyBtnListener {
        void onEmptyBtnClick();
    }
}
