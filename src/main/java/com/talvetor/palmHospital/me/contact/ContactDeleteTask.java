/*
 * Background task that deletes one contact for AbstractContactListFragment. call() runs
 * deleteContact on the task's worker path, and it picks the entry at the owner's selectedIndex
 * from its dataList. On success it shows a toast and reloads the owner's list.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class ContactDeleteTask extends BaseTask {
  final AbstractContactListFragment owner;

  public ContactDeleteTask(AbstractContactListFragment owner, Activity activity) {
    super(activity);
    this.owner = owner;
  }

  public String deleteContact() throws OperationFailedException,
      JSONException {
    // Reads selectedIndex when the task runs, not when it was created, so the index must still
    // match dataList then.
    owner.mStub.deleteContact(owner.dataList
        .get(owner.selectedIndex));
    // There is no payload, so onSuccess always receives null.
    return null;
  }

  protected void handleDeleteSuccess(String result)
      throws PackageManager.NameNotFoundException {
    super.onSuccess(result);
    String toastText = owner.getResources().getString(R.string.person_center_contact_detele_succeed);
    ToastUtils.showToast(getContext(),
        toastText);
    // Reloading refreshes the count hint and the next-step button through onLoadFinished.
    owner.reload();
  }

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return deleteContact();
  }

  @Override
  protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
    handleDeleteSuccess((String) t);

  }
}
