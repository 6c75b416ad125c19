package com.gavin.common.callback;

/**
 * onResult and onCancel are no-ops here, so subclasses only have to implement onSuccess.
 */
public abstract class SimpleCallback<T> implements ResultCallback<T> {

    @Override
    public void onResult(T result) {
    }

    public abstract void onSuccess(T result);

    public void onCancel(T result) {
    }
}
