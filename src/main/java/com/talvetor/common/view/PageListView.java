/*
 * Tracks paging state for the list: the current page, the total and a loading guard that stops
 * repeated requests while one runs. onScroll advances the page and calls the listener; the owner
 * must set the total and clear the guard with setLoading(false), as BaseListFragment does for the
 * guard.
 */
package com.talvetor.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks for the next page when its last row is scrolled into view.
 */
public class PageListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnNextPageListener {
        void onNextPage(int page);
    }

    private int currentPage;
    /**
     * Zero-based pages; with the total at 1 the check in onScroll fails until setTotalPageNumber
     * raises it.
     */
    private int totalPageNumber = 1;
    private boolean loading;
    private OnNextPageListener listener;

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPageNumber(int totalPageNumber) {
        this.totalPageNumber = totalPageNumber;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setOnNextPageListener(OnNextPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll also runs after layout changes, so a list shorter than the screen asks at once.
        // With 3 pages and currentPage 1, 1 + 1 < 3 passes, the page becomes 2 and onNextPage(2)
        // is called; at page 2 the test fails.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && !loading && currentPage + 1 < totalPageNumber && listener != null) {
            // Set before the call so scroll events during the load cannot request a page twice.
            loading = true;
            currentPage++;
            listener.onNextPage(currentPage);
        }
    }
}
