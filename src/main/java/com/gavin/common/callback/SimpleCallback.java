package com.gavin.common.callback;

/**
 * onResult is a no-op here, so subclasses only have to implement onSuccess.
 */
public abstract class SimpleCallback<T> implements Callback2<T> {

    @Override
    public void onResult(T result) {
    }

    public abstract void onSuccess(T result);
}
