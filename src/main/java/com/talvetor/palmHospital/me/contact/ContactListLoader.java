/*
 * Fetches every contact in one call through the fragment's HospitalApi. BaseListLoader is handed
 * the context and the list this loader fills.
 */
package com.talvetor.palmHospital.me.contact;

import android.content.Context;

import com.talvetor.common.baseclass.BaseListLoader;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

import java.util.List;

/**
 * Loads all contacts of the user in one page.
 */
class ContactListLoader extends BaseListLoader<ContactEntity> {
  final AbstractContactListFragment fragment;

  ContactListLoader(AbstractContactListFragment fragment, Context context,
      List<ContactEntity> list) {
    super(context, list);
    this.fragment = fragment;
  }

  @Override
  public Object loadData() throws OperationFailedException, JSONException {
    // Reads mStub from the fragment, so that fragment's API must be injected before loading
    // starts.
    return fragment.mStub.listContacts();
  }
}
