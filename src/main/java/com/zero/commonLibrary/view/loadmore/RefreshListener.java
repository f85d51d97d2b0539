package com.zero.commonLibrary.view.loadmore;

/**
 * Paging callbacks of CommonRefreshLayout.
 */
public interface RefreshListener {

    // The end of the list was reached while more pages are left.
    void onLoadMore();

    // Pulled down: start again from the first page.
    void refresh();
}
