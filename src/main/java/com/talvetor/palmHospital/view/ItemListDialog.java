/*
 * Shows a ListView filled by the given adapter in a dialog with no title. getListView lets callers
 * attach item listeners.
 */
package com.talvetor.palmHospital.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A dialog showing one list of rows.
 */
public class ItemListDialog extends Dialog {
  private final ListView listView;

  public ItemListDialog(Context context, ListAdapter adapter) {
    super(context);
    // Window features must be requested before setContentView, so this call has to stay ahead of
    // it.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    listView = new ListView(context);
    listView.setAdapter(adapter);
    setContentView(listView);
  }

  public ListView getListView() {
    return listView;
  }
}
