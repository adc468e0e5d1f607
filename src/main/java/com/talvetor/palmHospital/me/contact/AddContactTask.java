/*
 * Sends one ContactEntity to the backend through the injected HospitalApi in call(). The callback
 * given to the constructor is registered with BaseTask, which reports the outcome to it.
 */
package com.talvetor.palmHospital.me.contact;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

class AddContactTask extends BaseTask {
  @Inject
  private HospitalApi mStub;

  private final ContactEntity entity;

  AddContactTask(AddContactActivity activity, ContactEntity entity, AddContactCallback callback) {
    super(activity);
    this.entity = entity;
    setCallback(callback);
  }

  @Override
  public Object call() throws OperationFailedException, JSONException {
    // The API's return value isn't used; null is returned because the callback only needs to know
    // the call succeeded or failed.
    mStub.addContact(entity);
    return null;
  }
}
