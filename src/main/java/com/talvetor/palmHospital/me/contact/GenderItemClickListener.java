/*
 * Handles a pick in the gender list dialog. It writes the chosen Gender and its display text back
 * to AddContactActivity, then closes the dialog.
 */
package com.talvetor.palmHospital.me.contact;

import android.view.View;
import android.widget.AdapterView;

import com.talvetor.palmHospital.view.ItemListDialog;
import com.talvetor.server.entity.Gender;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
  final AddContactActivity activity;
  private final String[] items;
  private final ItemListDialog dialog;

  GenderItemClickListener(AddContactActivity activity, String[] items, ItemListDialog dialog) {
    this.activity = activity;
    this.items = items;
    this.dialog = dialog;
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A position one past the last item, for example 2 with two items, closes the dialog without
    // changing anything.
    if (position == items.length) {
      dialog.dismiss();
      return;
    }
    // Only positions 0 and 1 set a gender; any other position keeps the previous activity.gender.
    switch (position) {
      case 0:
        activity.gender = Gender.MALE;
        break;
      case 1:
        activity.gender = Gender.FEMALE;
        break;
    }
    // Passes a null context to getDisplayName.
    activity.sexInput.setText(activity.gender.getDisplayName(null));//设置性别
    dialog.dismiss();
  }
}
