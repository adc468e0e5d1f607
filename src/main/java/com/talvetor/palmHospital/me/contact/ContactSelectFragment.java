/*
 * Contact list whose row taps open UpdateContactActivity for the tapped entry. The base class
 * keeps the six-contact limit, the hint and the delete flow.
 */
package com.talvetor.palmHospital.me.contact;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.wuhantianyou.R;
import com.talvetor.server.entity.ContactEntity;

import java.util.List;

public class ContactSelectFragment extends AbstractContactListFragment {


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
  public void onLoadFinished(Loader<List<ContactEntity>> loader,
      List<ContactEntity> data) {
    super.onLoadFinished(loader, data);
  }

  @Override
  protected String getEmptyText() {

    return getResources().getString(R.string.person_center_contact_hast_contect);
  }

  @Override
  public void onListItemClick(ListView l, View v, int position, long id) {
    super.onListItemClick(l, v, position, id);
    // Guards against a position past the end of dataList, for example a tap on an extra non-data
    // row.
    if (dataList.size() > position) {
      ContactEntity entity = dataList.get(position);
      // Started from the activity, so request code 11's result goes to the host activity's
      // onActivityResult, not to this fragment's reload.
      getActivity().startActivityForResult(
          UpdateContactActivity.createIntent(getActivity(), entity), 11);
    }
  }
}
