/*
 * Contact list where tapping a row either hands the choice to a listener or explains why it can't
 * be chosen. If the contact's info is incomplete, the user's own entry opens the inherited confirm
 * dialog and any other entry shows a toast. Only complete contacts reach the listener set through
 * setItemClickListener.
 */
package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.talvetor.common.util.ToastUtils;
import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

/**
 * 就诊人列表页面
 */
public class ContactListFragment extends AbstractContactListFragment {

  /**
   * Optional; when it is null, taps on complete contacts do nothing.
   */
  private ItemSelectListener<ContactEntity> itemClickListener;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    ContactEntity entity = dataList.get(position);
    if (!entity.isInfoComplete()) {
      if (entity.isSelf()) {
        showConfirmDialog();
      } else {
        String toastText = getResources().getString(R.string.person_center_contact_contectinfo_uncompletion);
        ToastUtils.showToast(getActivity(), toastText);
      }
    } else {
      if (itemClickListener != null) {
        // Passes the whole list and the position, not just the entity, so the receiver reads the
        // entry itself.
        itemClickListener.onItemSelected(dataList, position);
      }
    }
  }

  public void setItemClickListener(ItemSelectListener<ContactEntity> listener) {
    itemClickListener = listener;
  }

  @Override
  public void onLoadFinished(Loader<List<ContactEntity>> loader, List<ContactEntity> data) {
    super.onLoadFinished(loader, data);


  }
}
