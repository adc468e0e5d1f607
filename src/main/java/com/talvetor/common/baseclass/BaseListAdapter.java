/*
 * Adapter base that reads its count and items straight from the list it was given, without copying
 * it, so changes to that list appear once notifyDataSetChanged is called; subclasses supply
 * getView and build rows with inflater.
 */
package com.talvetor.common.baseclass;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Activity context;
    protected LayoutInflater inflater;
    protected List<T> items;

    public BaseListAdapter(Activity context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return position;
    }
}
