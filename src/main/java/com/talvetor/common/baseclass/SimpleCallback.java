/*
 * Two-method callback: onSuccess with a typed result, onFailure with the exception.
 */
package com.talvetor.common.baseclass;

public interface SimpleCallback<T> {
    void onSuccess(T t);

    void onFailure(Exception e);
}
