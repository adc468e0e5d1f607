/*
 * Drives a paged list through one loader with id 0. onViewCreated installs the PageListView
 * listener and an adapter over dataList, then starts the first load. Scrolling to the end makes
 * PageListView advance its page and call onNextPage, which restarts the loader. onLoadFinished
 * merges the result into dataList according to the current page and clears the list's loading
 * guard. Subclasses supply the adapter and, through LoaderCallbacks, the loader, which must be a
 * BaseListLoader.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockListFragment;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.common.view.PageListView;
import com.talvetor.palm.wuhantianyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list fed by a loader: page 0 replaces dataList, later pages are appended to it.
 */
public abstract class BaseListFragment<T> extends RoboSherlockListFragment implements
        LoaderManager.LoaderCallbacks<List<T>>, PageListView.OnNextPageListener {

    /**
     * The same list object is handed to the adapter, so clearing or adding here changes what the
     * adapter shows.
     */
    public List<T> dataList = new ArrayList<T>();
    private BaseListAdapter<T> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast in setupListView needs the common_list_fragment layout to hold a PageListView
        // as its list; the listener is set before the first load starts.
        setupListView(getActivity(), getListView());
        adapter = createAdapter(dataList);
        setListAdapter(adapter);
        // A loader kept over a configuration change still points at the old fragment, so a new one
        // is made for this fragment.
        getLoaderManager().restartLoader(0, null, this);
    }

    protected void setupListView(Activity activity, ListView listView) {
        ((PageListView) listView).setOnNextPageListener(this);
    }

    protected abstract BaseListAdapter<T> createAdapter(List<T> items);

    protected String getEmptyText() {
        return "";
    }

    public PageListView getPageListView() {
        return (PageListView) getListView();
    }

    /**
     * Throws ClassCastException unless the loader built in onCreateLoader is a BaseListLoader.
     */
    public Exception getError(Loader<List<T>> loader) {
        return ((BaseListLoader<T>) loader).getError();
    }

    public void reload() {
        // Resetting to page 0 makes the next onLoadFinished replace dataList instead of appending
        // to it.
        getPageListView().setCurrentPage(0);
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onNextPage(int page) {
        // The page number is not used here: PageListView has already advanced its current page
        // before calling, and restarting id 0 drops any earlier load.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<List<T>> loader, List<T> data) {
        // Cleared on success and on error alike; otherwise PageListView.onScroll would never
        // request another page.
        getPageListView().setLoading(false);
        Exception error = getError(loader);
        if (error != null) {
            // On error dataList is left as it was, so the rows already shown stay.
            ToastUtils.showErrorToast(getActivity(), error.getMessage());
        } else {
            // With pages of 20 rows, page 0 leaves 20 rows and page 1 then makes 40; a reload back
            // at page 0 brings it to 20 again.
            if (getPageListView().getCurrentPage() == 0) {
                dataList.clear();
            }
            if (data != null) {
                dataList.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty text is set only after a load finishes, so the empty view stays blank before
        // the first result; a layout without android.R.id.empty is skipped.
        TextView emptyView = (TextView) getView().findViewById(android.R.id.empty);
        if (emptyView != null) {
            emptyView.setText(getEmptyText());
        }
    }

    @Override
    public void onLoaderReset(Loader<List<T>> loader) {
    }
}
