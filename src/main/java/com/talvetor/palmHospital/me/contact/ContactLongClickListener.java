/*
 * A long press records the row position on the fragment and opens the fragment's delete dialog.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

class ContactLongClickListener implements AdapterView.OnItemLongClickListener {
  final AbstractContactListFragment fragment;

  ContactLongClickListener(AbstractContactListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is stored first, because the dialog's buttons run later and receive no row
    // position themselves.
    fragment.selectedIndex = position;
    fragment.deleteDialog.show();
    // Returning true consumes the long press, so no ordinary item click follows it.
    return true;
  }
}
