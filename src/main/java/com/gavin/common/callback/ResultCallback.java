/*
 * Callback contract that hands a single result of type T back to whoever is waiting for it.
 */
package com.gavin.common.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
