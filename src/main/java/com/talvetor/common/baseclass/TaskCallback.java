/*
 * Result and error callback that BaseTask calls on the main thread.
 */
package com.talvetor.common.baseclass;

public interface TaskCallback<T> {
    void onSuccess(T t);

    void onError(Exception e);
}
