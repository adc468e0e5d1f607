/*
 * Binds the account to a name and an ID number: call() posts both to bindAccount. Success and
 * failure each run BaseTask's own handling first, then reach the SimpleCallback stored here
 * instead of a callback set on BaseTask.
 */
package com.talvetor.palmHospital.task;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.inject.Inject;
import com.talvetor.common.baseclass.BaseTask;
import com.talvetor.common.baseclass.SimpleCallback;
import com.talvetor.server.api.HospitalApi;
import com.talvetor.server.exception.OperationFailedException;

import org.json.JSONException;

/**
 * Real-name certification: binds the account to the name and ID number.
 */
public class RealNameCertTask<T> extends BaseTask {

  @Inject
  private HospitalApi mStub;

  private String name;
  private String idNum;
  private SimpleCallback<T> callback;

  public RealNameCertTask(Activity activity, String name, String idNum,
      SimpleCallback<T> callback) {
    super(activity);
    this.name = name;
    this.idNum = idNum;
    this.callback = callback;
  }

  @Override
  public Object call() throws OperationFailedException, JSONException {
    // idNum goes first and name second, matching bindAccount's parameter order of idCard then
    // userName.
    mStub.bindAccount(idNum, name);
    // bindAccount returns nothing, so onSuccess always receives null and the callback gets a null
    // T.
    return null;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
    super.onSuccess(t);
    callback.onSuccess((T) t);
  }

  @Override
  protected void onException(Exception e) {
    super.onException(e);
    callback.onFailure(e);
  }
}
