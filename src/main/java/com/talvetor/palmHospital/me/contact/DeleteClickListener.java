/*
 * Positive button of the delete dialog: starts ContactDeleteTask with the fragment and the
 * fragment's activity as context.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.DialogInterface;

class DeleteClickListener implements DialogInterface.OnClickListener {
  final AbstractContactListFragment fragment;

  DeleteClickListener(AbstractContactListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    new ContactDeleteTask(fragment, fragment.getActivity()).execute();
  }
}
