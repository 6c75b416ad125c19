/*
 * Shared action bus: get() lazily creates one static instance, stores register with it, and
 * dispatch() hands each action to every registered store in the order they were registered.
 * clearDispatch() drops both the static instance and its store list, so the next get() starts with
 * a new, empty dispatcher.
 */
package com.ji.sell.dispatcher;

import com.ji.sell.action.Action;
import com.ji.sell.stores.Store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Passes each dispatched action to the registered stores.
 */
public class Dispatcher implements Serializable {

    private static Dispatcher instance;
    private final List<Store> stores = new ArrayList<>();

    Dispatcher() {
    }

    private void notifyStores(Action action) {
        for (Store store : stores)
            store.onAction(action);
    }

    public static Dispatcher get() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    public void clearDispatch() {
        instance = null;
        stores.clear();
    }

    public void dispatch(Action action) {
        notifyStores(action);
    }

    /**
     * A store is added only if that exact object is absent and no registered store has the same
     * simple class name, so a second instance of an already registered store class is silently
     * ignored.
     */
    public void register(Store store) {
        if (!stores.contains(store)) {
            for (Store s : stores) {
                if (store.getClass().getSimpleName().equals(s.getClass().getSimpleName())) {
                    return;
                }
            }
            stores.add(store);
        }
    }

    public void unregister(Store store) {
        stores.remove(store);
    }

}
