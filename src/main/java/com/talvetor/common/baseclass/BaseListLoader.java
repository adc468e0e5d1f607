/*
 * Background loader whose result is always a list: loadData's value on success, or the list given
 * at construction when anything throws, with the exception kept for getError.
 */
package com.talvetor.common.baseclass;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.talvetor.server.exception.OperationFailedException;

import java.util.List;

import org.json.JSONException;

/**
 * Loads one page in the background. A failure is kept for getError and the current list is
 * delivered unchanged.
 */
public abstract class BaseListLoader<T> extends AsyncTaskLoader<List<T>> {

    private final List<T> list;
    private Exception error;

    public BaseListLoader(Context context, List<T> list) {
        super(context);
        this.list = list;
    }

    public abstract Object loadData() throws OperationFailedException, JSONException;

    public Exception getError() {
        return error;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<T> loadInBackground() {
        // Reset so that a failure from an earlier run is not reported after a later success.
        error = null;
        try {
            // The cast does not check elements; a result that is not a List fails it inside the
            // try and is reported as an error.
            return (List<T>) loadData();
        } catch (Exception e) {
            error = e;
            return list;
        }
    }

    @Override
    protected void onStartLoading() {
        // Every start loads again; no delivered result is cached and returned instead.
        forceLoad();
    }
}
