/*
 * Background task that sends one ContactEntity to the server through mStub.updateContact. call()
 * runs the update; onSuccess and onException run the base handling first and then report to an
 * optional ContactUpdateCallback.
 */
package com.talvetor.palmHospital.me.contact;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * 更新就诊人
 *
 */
public class UpdateContactTask extends BaseTask {

  @Inject
  private HospitalApi mStub;

  private ContactEntity entity;
  /**
   * May be null; then success and failure only get BaseTask's own handling.
   */
  private ContactUpdateCallback callback;

  public UpdateContactTask(Activity activity, ContactEntity entity,
      ContactUpdateCallback callback) {
    super(activity);
    this.entity = entity;
    this.callback = callback;
  }

  public String updateContact()
      throws OperationFailedException, JSONException {
    mStub.updateContact(entity);
    // There is no result payload, so handleSuccess always receives null.
    return null;
  }

  protected void handleSuccess(String result)
      throws PackageManager.NameNotFoundException {
    super.onSuccess(result);
    if (callback != null) {
      callback.onUpdateSuccess();
    }
  }

  @Override
  protected void onException(Exception e) {
    // The base handling runs before the callback, so the callback comes after whatever BaseTask
    // does with the error.
    super.onException(e);
    if (callback != null) {
      callback.onUpdateFailed(e);
    }
  }

  @Override
  public Object call()
      throws OperationFailedException, JSONException {
    return updateContact();
  }

  @Override
  protected void onSuccess(Object t)
      throws PackageManager.NameNotFoundException {
    handleSuccess((String) t);

  }
}
