package com.zero.commonLibrary.view.loadmore;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh list with load-more: wraps its own RecyclerView. Pulling down calls
 * RefreshListener.refresh; the last item coming into sight calls onLoadMore once, until
 * resetNormal, while canLoadMore is on.
 */
public class CommonRefreshLayout extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private RefreshListener listener;
    private boolean canLoadMore = true;
    private boolean loading;

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.refresh();
                }
            }
        });
        // Also called after a layout that changes the visible items, so a short page loads on.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (listener == null || !canLoadMore || loading || isRefreshing()
                        || !(view.getLayoutManager() instanceof LinearLayoutManager)) {
                    return;
                }
                int count = view.getAdapter() == null ? 0 : view.getAdapter().getItemCount();
                int last = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                if (count > 0 && last == count - 1) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /**
     * Shows the adapter as a vertical list.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void setLoadMoreListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void canLoadMore(boolean enabled) {
        this.canLoadMore = enabled;
    }

    /**
     * Ends the refresh or load-more in progress.
     */
    public void resetNormal() {
        setRefreshing(false);
        loading = false;
    }
}
