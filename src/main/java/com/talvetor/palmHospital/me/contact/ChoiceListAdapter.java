/*
 * Count, item and view all come from the items array, plus an optional trailing cancel label. Each
 * row's check state is recomputed from the activity's sexInput text every time a row is bound.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.talvetor.palm.wuhantianyou.R;

/**
 * Single-choice rows for the given items, the current sex checked; with showCancel a last 取消 row
 * follows them.
 */
class ChoiceListAdapter extends BaseAdapter {
  private final Context context;
  final AddContactActivity activity;
  private final boolean showCancel;
  private final String[] items;

  ChoiceListAdapter(Context context, AddContactActivity activity, boolean showCancel,
      String[] items) {
    this.context = context;
    this.activity = activity;
    this.showCancel = showCancel;
    this.items = items;
  }

  @Override
  public int getCount() {
    // With two items and showCancel true, the count is 3, and position 2 is the cancel row.
    return showCancel ? items.length + 1 : items.length;
  }

  @Override
  public Object getItem(int position) {
    // Any position past the array yields the cancel label, so this relies on getCount never
    // exceeding items.length + 1.
    return position < items.length ? items[position]
        : context.getString(R.string.person_center_alert_btn_cancle);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as is, which works because every row uses the same single-choice
    // layout.
    CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
        : LayoutInflater.from(context).inflate(
            android.R.layout.simple_list_item_single_choice, parent, false));
    row.setText((String) getItem(position));
    // The check is set on every bind so a recycled row doesn't keep an old state. A row is checked
    // only when its text equals the field's text exactly.
    row.setChecked(getItem(position).equals(activity.sexInput.getText().toString()));
    return row;
  }
}
