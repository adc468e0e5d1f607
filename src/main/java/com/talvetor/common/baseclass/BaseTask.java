/*
 * RoboAsyncTask wrapper: subclasses put the work in call, which runs in the background, while the
 * dialog, callback and toast steps run around it on the main thread. onPreExecute shows the
 * dialog, onSuccess or onException reports the outcome, and onFinally dismisses the dialog in both
 * cases.
 */
package com.talvetor.common.baseclass;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.common.util.ToastUtils;

import roboguice.util.RoboAsyncTask;

/**
 * Background call with an optional progress dialog. The result goes to the callback; an error is
 * shown as a toast and handed to the callback.
 */
public abstract class BaseTask extends RoboAsyncTask<Object> {

    /**
     * Raw type: the result is passed on as Object, so the callback's type argument must match what
     * call returns, or its onSuccess fails with ClassCastException.
     */
    private TaskCallback callback;
    private boolean showProgress = true;
    private boolean cancelable = true;
    private ProgressDialog progressDialog;

    protected BaseTask(Context context) {
        super(context);
    }

    /**
     * The setters return this for chaining and must run before execute, since onPreExecute reads
     * the flags.
     */
    public BaseTask setCallback(TaskCallback callback) {
        this.callback = callback;
        return this;
    }

    public BaseTask setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public BaseTask setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    @Override
    protected void onPreExecute() throws Exception {
        if (showProgress) {
            // Indeterminate dialog with no title or message; cancelable decides whether back
            // dismisses it.
            progressDialog = ProgressDialog.show(getContext(), null, null, true, cancelable);
        }
    }

    @Override
    protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
        if (callback != null) {
            callback.onSuccess(t);
        }
    }

    @Override
    protected void onException(Exception e) {
        // The toast is shown even when a callback is set, before the callback sees the error.
        ToastUtils.showErrorToast(getContext(), e.getMessage());
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    protected void onFinally() {
        // The dialog is absent when showProgress was false, and it may already have been
        // dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
